/*
 * Time helpers: the current epoch milliseconds, text in hours:minutes:seconds form for a duration,
 * and parsing of date-time text into a Date in the default time zone.
 */
package com.calribex.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description: 关于时间操作
 * <p>
 * 获取本地当前时间的毫秒数System.currentTimeMillis()
 */

public class TimeUtil {

    /**
     * SimpleDateFormat keeps mutable state, so these shared instances must be used from one thread
     * at a time.
     */
    public static final SimpleDateFormat sDateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    public static final SimpleDateFormat sDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");
    /**
     * 获取当前时间的毫秒数
     *
     * @return 当前时间的毫秒数
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 毫秒数转为时:分:秒
     *
     * @return 如：94503157 ---转为 ：26:15:03
     */
    public static String formatDuration(long millis) {
        // Worked through 94503157: hour = 94503157/3600000 = 26, minute = 903157/60000 = 15,
        // second = 3157/1000 = 3, giving "26:15:03". Hours do not wrap at 24.
        int hour = (int) (millis / (1000 * 60 * 60));
        int minute = (int) (millis % (1000 * 60 * 60) / (1000 * 60));
        int second = (int) (millis % (1000 * 60) / 1000);
        return ((hour >= 10 ? String.valueOf(hour) : "0" + hour) + ":" + (minute >= 10 ? String
                .valueOf(minute) : "0" + minute) + ":" + (second >= 10 ? String
                .valueOf(second) : "0" + second));
    }

    /**
     * 格式化为当前默认的时区时间
     *
     * @param source 需要解析的时间字符串
     * @return Date
     */
    public static Date parseDateTime(String source) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // With a ParsePosition, text that does not match gives null instead of an exception; a
        // fresh format per call keeps the shared ones untouched.
        return dateFormat.parse(source, new ParsePosition(0));
    }
}
