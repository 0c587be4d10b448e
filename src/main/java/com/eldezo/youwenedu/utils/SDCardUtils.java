/*
 * Reports the free space on primary external storage as display text.
 */
package com.eldezo.youwenedu.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间
 */
public class SDCardUtils {

    /**
     * 外部存储可用空间，格式同 MathUtil.formatSize
     */
    public static String getSDAvailableSize(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // getAvailableBytes counts only space open to apps, not blocks the system reserves.
        return MathUtil.formatSize(context, stat.getAvailableBytes());
    }
}
