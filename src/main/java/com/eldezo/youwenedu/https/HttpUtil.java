/*
 * Builds one shared Retrofit API service. Its OkHttp client runs the header interceptor before the
 * host-switching interceptor and uses 60-second connect, read and write timeouts. Replies are
 * parsed with Gson, and callbacks are posted to the main looper. getInstance creates the service
 * lazily under a lock. isRequestSuccess is the common check of the server's result code.
 */
package com.eldezo.youwenedu.https;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.eldezo.youwenedu.constants.Constants;
import com.eldezo.youwenedu.utils.ToastUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 网络请求
 */
public class HttpUtil {

    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from
     * building two clients.
     */
    private static HttpUtil instance;
    private final APIInterface apiInterface;

    private HttpUtil() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpHeadInterceptor())
                .addInterceptor(new ServerHostInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // 回调在主线程执行
                .callbackExecutor(new Executor() {
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
        apiInterface = retrofit.create(APIInterface.class);
    }

    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    public APIInterface getApiInterface() {
        return apiInterface;
    }

    /**
     * 接口返回 code 为 1 表示成功，否则提示服务器返回的信息
     */
    public boolean isRequestSuccess(Context context, int code, String msg) {
        // Code 1 returns true silently. Any other code, such as 0, shows msg as a short toast and
        // returns false.
        if (code != 1) {
            ToastUtil.showShortToast(context, msg);
        }
        return code == 1;
    }
}
