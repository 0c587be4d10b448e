/*
 * Stand-in for the Huawei push channel of the Umeng/Agoo SDK (org.android.agoo.huawei.HuaWeiRegister),
 * written for this app, with only the members the app calls. There is no Huawei channel here: it
 * only logs.
 */
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {

    private static final String TAG = "HuaWeiRegister";

    private HuaWeiRegister() {
    }

    /** 注册华为通道（此处只打印日志） */
    public static void register(Application application) {
        Log.i(TAG, "Huawei push channel not available, skipped for " + application.getPackageName());
    }
}
