package com.eldezo.youwenedu.utils;

import android.content.Context;
import android.os.Environment;

/**
 * 存储空间
 */
public class SDCardUtils {

    /**
     * 外部存储可用空间，格式同 MathUtil.formatSize
     */
    public static String getSDAvailableSize(Context context) {
        return MathUtil.formatSize(context, Environment.getExternalStorageDirectory().getUsableSpace());
    }
}
