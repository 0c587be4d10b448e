/*
 * Stand-in for the OkGo library (com.lzy.okgo.callback.AbsCallback), written for this app, with
 * only the members the app calls.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Request callback. convertResponse runs on the OkHttp worker thread; onStart, onSuccess, onError
 * and onFinish run on the main thread, onFinish last after either onSuccess or onError.
 */
public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    /**
     * Turns a 2xx response into the body handed to onSuccess. Anything it throws goes to onError.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /**
     * Network failure, a non-2xx status or a failed convertResponse; the body is null.
     */
    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
