/*
 * Stand-in for the Umeng/Taobao push and analytics SDK, written for this app: the served
 * com.umeng.umsdk AARs cannot load under Robolectric (VerifyError: their classes lack stackmap
 * frames). Only the members the app calls; nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i("MobclickAgent", eventId + " " + attributes);
    }
}
