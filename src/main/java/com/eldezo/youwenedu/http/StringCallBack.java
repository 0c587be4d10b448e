/*
 * Reads the whole OkHttp response body into one String for OkGo callbacks, leaving result handling
 * to subclasses.
 */
package com.eldezo.youwenedu.http;

import com.lzy.okgo.callback.AbsCallback;

/**
 * OkGo 字符串回调：响应体按字符串返回，子类实现 onSuccess
 */
public abstract class StringCallBack extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
