/*
 * Eager singleton whose exit method hands off to the App object's exit.
 */
package com.eldezo.youwenedu.base;

import android.content.Context;

import com.eldezo.youwenedu.app.App;

/**
 * Activity 栈管理
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack get() {
        return INSTANCE;
    }

    /**
     * 退出应用：结束所有 Activity 并结束进程
     */
    public void appExit(Context context) {
        App.getApp().exit();
    }
}
