/*
 * Checks strings for an 11-digit mobile number and for http or https web addresses; isMobileNumber
 * is the same check as isValidPhone.
 */
package com.calribex.util;

import android.util.Patterns;

public class PhoneValidator {

    /**
     * 13800138000 matches; 12800138000 fails on the second digit, and a 10-digit number fails the
     * length.
     */
    private static final String PHONE_REGEX = "^1[3-9]\\d{9}$";

    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches(PHONE_REGEX);
    }

    public static boolean isMobileNumber(String phone) {
        return isValidPhone(phone);
    }

    /**
     * 是否为 http/https 网址
     */
    public static boolean isWebUrl(String url) {
        // The prefix test comes first, so an address without a scheme is refused before the
        // WEB_URL pattern runs.
        return url != null && (url.startsWith("http://") || url.startsWith("https://"))
                && Patterns.WEB_URL.matcher(url).matches();
    }
}
