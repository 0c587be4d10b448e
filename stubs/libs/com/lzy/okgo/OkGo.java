/*
 * Stand-in for the OkGo library (com.lzy.okgo.OkGo), written for this app, with only the members
 * the app calls. Requests run on the OkHttpClient that App.initHttp hands to setOkHttpClient.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

/**
 * 全局配置：保存OkHttpClient和重试次数，并创建请求。
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;
    private int retryCount;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /**
     * Nothing here needs the Application; kept so App can start the chain with it.
     */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * NO_CACHE is the only mode, so nothing is cached and the mode is not kept.
     */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /**
     * Without a cache the cache time has no effect.
     */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    /**
     * How many times a request that failed at the network level is sent again.
     */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
