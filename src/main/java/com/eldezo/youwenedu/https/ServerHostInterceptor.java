/*
 * Lets a system property redirect API calls: the text after the fixed prefix is appended unchanged
 * to the property value, so the request keeps its path and query.
 */
package com.eldezo.youwenedu.https;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口地址切换：系统属性 eduapp.server（如 http://127.0.0.1:8080/api/）设置时，
 * 把 https://admin.eduapp.example/api/ 开头的请求改发到该地址；未设置时原样发送。
 */
public class ServerHostInterceptor implements Interceptor {

    public static final String PROPERTY = "eduapp.server";
    private static final String HOST_API = "https://admin.eduapp.example/api/";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The property is read on every request, so setting or clearing it at runtime affects the
        // next call. HttpUrl.get throws IllegalArgumentException if the combined URL is malformed.
        String server = System.getProperty(PROPERTY);
        String url = request.url().toString();
        if (server != null && url.startsWith(HOST_API)) {
            HttpUrl target = HttpUrl.get(server + url.substring(HOST_API.length()));
            request = request.newBuilder().url(target).build();
        }
        return chain.proceed(request);
    }
}
