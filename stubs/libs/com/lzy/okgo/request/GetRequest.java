/*
 * Stand-in for the OkGo library (com.lzy.okgo.request.GetRequest), written for this app, with only
 * the members the app calls.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * GET请求，由OkGo.get(url)创建。
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).get().build();
    }
}
