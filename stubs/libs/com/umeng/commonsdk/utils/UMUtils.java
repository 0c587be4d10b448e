/*
 * Stand-in for the Umeng/Taobao push and analytics SDK, written for this app: the served
 * com.umeng.umsdk AARs cannot load under Robolectric (VerifyError: their classes lack stackmap
 * frames). Only the members the app calls; nothing is sent anywhere.
 */
package com.umeng.commonsdk.utils;

import android.content.Context;

public class UMUtils {
    /** True when the calling process is the app's own (main) process. */
    public static boolean isMainProgress(Context context) {
        String name = context.getApplicationInfo().processName;
        return name == null || name.equals(context.getPackageName());
    }
}
