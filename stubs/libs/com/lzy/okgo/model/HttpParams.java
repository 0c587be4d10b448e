/*
 * Stand-in for the OkGo library (com.lzy.okgo.model.HttpParams), written for this app, with only
 * the members the app calls.
 */
package com.lzy.okgo.model;

import okhttp3.MediaType;

public class HttpParams {

    /** JSON请求体的类型 */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
}
