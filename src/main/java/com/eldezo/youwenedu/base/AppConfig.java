/*
 * Static holder for the Application, which stays null until setApplication is called, plus a debug
 * flag read from Constants.
 */
package com.eldezo.youwenedu.base;

import android.app.Application;

import com.eldezo.youwenedu.constants.Constants;

/**
 * 应用配置
 */
public class AppConfig {

    private static Application application;

    /**
     * 是否调试模式；在 setApplication 之前也可调用
     */
    public static boolean DEBUG() {
        return Constants.isDebug;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
