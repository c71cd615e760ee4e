/*
 * Reads the screen width in pixels from the window manager's default display.
 */
package com.calribex.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Description: 屏幕相关
 */

public class ScreenUtil {

    /**
     * 返回当前屏幕宽。
     *
     * @param context
     * @return screen width
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕尺寸
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // The width follows the current rotation, so it differs between portrait and landscape.
        return displayMetrics.widthPixels;
    }

}
