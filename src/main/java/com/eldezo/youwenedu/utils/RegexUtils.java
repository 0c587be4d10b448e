/*
 * Checks whether a string is exactly an 11-digit mainland mobile number.
 */
package com.eldezo.youwenedu.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {
    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";

    public static boolean isMobileExact(String input) {
        // Null or empty input returns false before the pattern is tried.
        return !TextUtils.isEmpty(input) && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }
}
