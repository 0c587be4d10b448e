/*
 * Numeric helpers for rounding, percentages, file-size text and joining chosen option letters.
 */
package com.eldezo.youwenedu.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数值计算
 */
public class MathUtil {

    /**
     * v1 / v2，保留 scale 位小数，四舍五入
     */
    public static double div(double v1, double v2, int scale) {
        // Going through Double.toString gives the decimal as printed, such as 0.1 rather than its
        // binary expansion; div(2, 3, 2) yields 0.67, and a v2 of 0 makes divide throw
        // ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 下载进度百分比：current / total * 100，取整；total 不大于 0 时为 0
     */
    public static int divLong(long total, long current) {
        if (total <= 0) {
            return 0;
        }
        // Integer division truncates: current 199 of total 200 gives 99, not 100.
        return (int) (current * 100 / total);
    }

    /**
     * 百分比：part / total * 100，四舍五入；total 不大于 0 时为 0
     */
    public static int divRoundInteger(int part, int total) {
        if (total <= 0) {
            return 0;
        }
        // Multiplying by 100.0 keeps the division in double before rounding: 2 of 3 is 66.67,
        // rounded to 67.
        return (int) Math.round(part * 100.0 / total);
    }

    /**
     * 百分比：part / total * 100，四舍五入；total 不大于 0 时为 0
     */
    public static long divRoundLong(long part, long total) {
        if (total <= 0) {
            return 0;
        }
        return Math.round(part * 100.0 / total);
    }

    /**
     * 文件大小，如 "12.5 MB"（DownLoadListActivity.getSize 按 GB/MB 解析）
     */
    public static String formatSize(Context context, long size) {
        // The unit base and wording come from the platform Formatter and the device locale.
        return Formatter.formatFileSize(context, size);
    }

    /**
     * 选项排序后用逗号连接，如 [C, A] 得 "A,C"
     */
    public static String getSort(List<String> list) {
        // Copied so the caller's list keeps its order; an empty list gives an empty string.
        List<String> sorted = new ArrayList<>(list);
        Collections.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sorted.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(sorted.get(i));
        }
        return sb.toString();
    }

    /**
     * 四舍五入取整
     */
    public static int toInt(double d) {
        // Math.round rounds half toward positive infinity: 2.5 gives 3, -2.5 gives -2.
        return (int) Math.round(d);
    }
}
