/*
 * Stores one boolean, whether the privacy agreement was accepted, in a private SharedPreferences
 * file. getInstance builds a new wrapper on each call over the application context, and every
 * wrapper reads the same file.
 */
package com.eldezo.youwenedu.messagepush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 隐私协议同意状态
 */
public class MyPreferences {

    private static final String NAME = "privacy_preferences";
    private static final String KEY_AGREE = "agree_privacy_agreement";
    private final SharedPreferences preferences;

    private MyPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static MyPreferences getInstance(Context context) {
        return new MyPreferences(context);
    }

    public boolean hasAgreePrivacyAgreement() {
        // Returns false until a value has been written.
        return preferences.getBoolean(KEY_AGREE, false);
    }

    public void setAgreePrivacyAgreement(boolean agree) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putBoolean(KEY_AGREE, agree).apply();
    }
}
