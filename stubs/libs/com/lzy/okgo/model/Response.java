/*
 * Stand-in for the OkGo library (com.lzy.okgo.model.Response), written for this app, with only
 * the members the app calls.
 */
package com.lzy.okgo.model;

/**
 * What a callback receives: the converted body and the HTTP status of the raw response.
 */
public class Response<T> {

    private final T body;
    private final okhttp3.Response rawResponse;

    /**
     * rawResponse is null when no response arrived (network failure).
     */
    public Response(T body, okhttp3.Response rawResponse) {
        this.body = body;
        this.rawResponse = rawResponse;
    }

    /** convertResponse的结果；出错时为null */
    public T body() {
        return body;
    }

    /** HTTP状态码；没有收到响应时为-1 */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }
}
