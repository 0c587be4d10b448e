/*
 * Stores app settings in the private sp_config preferences through the application context. Values
 * set here persist across launches, and each getter has a default for a key that was never set.
 */
package com.eldezo.youwenedu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldezo.youwenedu.app.App;

/**
 * 应用设置存储（首次引导、当前科目）
 */
public class SPUtil {

    private static final String NAME = "sp_config";

    private static SharedPreferences sp() {
        // Requires App.context to be assigned before the first call to any method here.
        return App.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getFirstGuide() {
        // Defaults to true, so the guide counts as unseen until setFirstGuide(false) is stored.
        return sp().getBoolean("firstGuide", true);
    }

    public static void setFirstGuide(boolean firstGuide) {
        sp().edit().putBoolean("firstGuide", firstGuide).apply();
    }

    public static void setPermissionSuccess(boolean success) {
        sp().edit().putBoolean("permissionSuccess", success).apply();
    }

    public static String getSubjectId() {
        // An empty string, not null, means no subject has been chosen yet; the other subject
        // getters follow the same rule.
        return sp().getString("subjectId", "");
    }

    public static void setSubjectId(String subjectId) {
        sp().edit().putString("subjectId", subjectId).apply();
    }

    public static String getSubjectName() {
        return sp().getString("subjectName", "");
    }

    public static void setSubjectName(String subjectName) {
        sp().edit().putString("subjectName", subjectName).apply();
    }

    public static String getSubjectParentId() {
        return sp().getString("subjectParentId", "");
    }

    public static void setSubjectParentId(String parentId) {
        sp().edit().putString("subjectParentId", parentId).apply();
    }
}
