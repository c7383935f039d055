/*
 * Converts between Unix timestamps in whole seconds, carried as strings, and dates formatted in
 * the default time zone.
 */
package com.ixtevel.app.gojyuuonn.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期处理工具类
 */

public class DateUtil {
    // 时间戳转日期
    public static String timeStamp2Date(String seconds, String format) {
        String time = "";
        // Null, empty or the text "null" returns ""; a missing format falls back to yyyy-MM-dd
        // HH:mm:ss, and non-numeric seconds throw NumberFormatException.
        if (seconds != null && !seconds.isEmpty() && !seconds.equals("null")) {
            if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            time = sdf.format(new Date(Long.valueOf(seconds + "") * 1000));
        }
        return time;
    }

    // 日期转时间戳
    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Dividing by 1000 drops the milliseconds; any parse error is caught and "" returned.
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 获取当前时间戳
    public static String timeStamp() {
        String t = String.valueOf(System.currentTimeMillis() / 1000);
        return t;
    }
}
