/*
 * Reads the installed version name from the package manager; getAppVersion is the same call under
 * a second name.
 */
package com.calribex.util;

import android.content.Context;

/**
 * 应用版本信息
 */
public class AppInfo {

    /**
     * 版本名，取不到时返回 "0"
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "0";
        } catch (Exception e) {
            return "0";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }
}
