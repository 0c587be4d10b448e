/*
 * Stand-in for the OkGo library (com.lzy.okgo.interceptor.HttpLoggingInterceptor), written for this
 * app, with only the members the app calls. Logs through java.util.logging.
 */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * OkHttp拦截器：打印请求和响应的行、头和文本体。
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        /** 不打印 */
        NONE,
        /** 打印请求行、头、文本体和响应行、头、文本体 */
        BODY
    }

    /** Longest response body printed. */
    private static final long MAX_BODY = 1024 * 1024;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    /** The java.util.logging level every line is logged at. */
    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }

        StringBuilder out = new StringBuilder();
        out.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n');
        appendHeaders(out, request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            if (isText(requestBody.contentType())) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                out.append(buffer.readString(charset(requestBody.contentType()))).append('\n');
            } else {
                out.append("(binary ").append(requestBody.contentLength()).append("-byte body)\n");
            }
        }
        out.append("--> END ").append(request.method());
        log(out.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        out.setLength(0);
        out.append("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append(tookMs).append("ms)\n");
        appendHeaders(out, response.headers());
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // Text bodies are printed here only up to MAX_BODY, through peekBody. OkGo's own
            // interceptor reads the whole body without that cap, logs it, and hands on a rebuilt
            // response around the copied bytes.
            if (isText(responseBody.contentType())) {
                // peekBody leaves the body unread for the caller.
                out.append(response.peekBody(MAX_BODY).string()).append('\n');
            } else {
                out.append("(binary ").append(responseBody.contentLength()).append("-byte body)\n");
            }
        }
        out.append("<-- END HTTP");
        log(out.toString());
        return response;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    private static void appendHeaders(StringBuilder out, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            out.append(headers.name(i)).append(": ").append(headers.value(i)).append('\n');
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        if ("text".equals(type.type())) {
            return true;
        }
        String subtype = type.subtype().toLowerCase();
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("html")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        return type == null ? UTF8 : type.charset(UTF8);
    }
}
