/*
 * Stand-in for the Umeng/Taobao push and analytics SDK, written for this app: the served
 * com.umeng.umsdk AARs cannot load under Robolectric (VerifyError: their classes lack stackmap
 * frames). Only the members the app calls; nothing is sent anywhere.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
