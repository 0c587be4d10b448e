/*
 * Forwards error messages to Android's Log.e under the given tag.
 */
package com.eldezo.youwenedu.utils;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
