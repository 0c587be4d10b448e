/*
 * Stand-in for the OkGo library (com.lzy.okgo.request.base.Request), written for this app, with
 * only the members the app calls.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * A request to one URL, sent asynchronously on OkGo's OkHttpClient.
 *
 * @param <T> the type convertResponse produces
 * @param <R> the concrete request type
 */
public abstract class Request<T, R extends Request> {

    private static final String TAG = "OkGo";

    protected final String url;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request generateRequest();

    /**
     * Calls onStart, enqueues the call (sent again up to OkGo's retry count on network failure),
     * converts the reply on the worker thread, then delivers onSuccess or onError and onFinish on
     * the main thread.
     */
    public void execute(final AbsCallback<T> callback) {
        runOnMain(() -> callback.onStart(this));
        final okhttp3.Request request = generateRequest();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retried < OkGo.getInstance().getRetryCount() && !call.isCanceled()) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                deliverError(callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, response, new IOException("HTTP " + response.code() + " " + url));
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    runOnMain(() -> {
                        callback.onSuccess(new Response<>(body, response));
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    deliverError(callback, response, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final AbsCallback<T> callback, final okhttp3.Response raw, Throwable t) {
        Log.e(TAG, "request failed: " + url, t);
        runOnMain(() -> {
            callback.onError(new Response<T>(null, raw));
            callback.onFinish();
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
