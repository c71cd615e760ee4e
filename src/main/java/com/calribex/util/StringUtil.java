/*
 * Null-tolerant string helpers: toStr maps null to "", and isBlank also treats whitespace-only
 * text as empty, so "  " is blank but not empty.
 */
package com.calribex.util;

public class StringUtil {


    public static String toStr(Object obj) {
        if (obj == null) {
            return "";
        } else if (obj instanceof String) {
            return (String) obj;
        } else {
            return obj.toString();
        }
    }

    /**
     * 检查是否为空
     *
     * @param cs
     * @return
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * 检查是否为空（去空格）
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

}
