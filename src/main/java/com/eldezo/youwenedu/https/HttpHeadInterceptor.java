/*
 * An OkHttp interceptor that adds the stored user token as a "token" header to each outgoing
 * request. When no token is stored, it passes the request on unchanged.
 */
package com.eldezo.youwenedu.https;

import com.eldezo.youwenedu.utils.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeadInterceptor implements Interceptor {
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (UserManager.getInstance().getToken() == null) {
            return chain.proceed(request);
        }

        Request.Builder builder = request.newBuilder();
        // addHeader appends rather than replaces, so a request that already carries a token header
        // ends up with two.
        builder.addHeader("token", UserManager.getInstance().getToken());
        request = builder.build();
        return chain.proceed(request);
    }
}
