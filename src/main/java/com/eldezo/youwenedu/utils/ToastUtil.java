/*
 * Shows short toasts, with either a given context or the application context.
 */
package com.eldezo.youwenedu.utils;

import android.content.Context;
import android.widget.Toast;

import com.eldezo.youwenedu.app.App;

/**
 * Toast 工具
 */
public class ToastUtil {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(String msg) {
        // The application context lets code without an Activity show a toast; the call must still
        // run on a thread with a Looper.
        showShortToast(App.context, msg);
    }
}
