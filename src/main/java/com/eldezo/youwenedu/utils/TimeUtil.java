/*
 * Formats durations and day dates, and compares two day strings.
 */
package com.eldezo.youwenedu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtil {

    /**
     * 秒数转时长：不足一小时为 "mm:ss"，否则 "HH:mm:ss"；负数结果带 "-"
     */
    public static String secondToTime(long second) {
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        long sec = second % 60;
        if (hour != 0) {
            // 3725 seconds gives 1 h, 2 min, 5 s, printed "01:02:05"; 65 seconds has no hour and
            // prints "01:05". Negative input keeps a sign on each part, so -65 gives "-1:-5".
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, sec);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, sec);
    }

    /**
     * 毫秒转日期 "yyyy-MM-dd"
     */
    public static String convertTimeMillisToFormatTimeDay(long timeMillis) {
        // Uses the device's default time zone, so the same millisecond can fall on different days
        // on different devices.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * 按天比较日期（"yyyy-MM-dd" 开头）：date1 早于 date2 返回 true（已过期）；
     * 同一天或无法解析返回 false
     */
    public static boolean compare_date(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // parse reads a leading date and ignores trailing text such as a time part; being
            // lenient by default, out-of-range months or days roll over instead of failing.
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2);
            return d1.before(d2);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
