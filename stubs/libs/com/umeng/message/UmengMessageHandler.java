/*
 * Stand-in for the Umeng/Taobao push and analytics SDK, written for this app: the served
 * com.umeng.umsdk AARs cannot load under Robolectric (VerifyError: their classes lack stackmap
 * frames). Only the members the app calls; nothing is sent anywhere.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengMessageHandler {
    private static final String CHANNEL = "upush_default";

    /** Shows the message's body.title and body.text in the status bar, as the SDK does. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        JSONObject body = msg.getRaw().optJSONObject("body");
        if (body == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(body.optString("title"))
                .setContentText(body.optString("text"))
                .setAutoCancel(true);
        manager.notify(msg.getRaw().optString("msg_id").hashCode(), builder.build());
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
