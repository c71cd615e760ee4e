// Stand-in for the unserved AutoLayout library: sizes are already given in the layouts, so nothing is rescaled.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void autoSize(View view) {
    }
}
