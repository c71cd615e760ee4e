/*
 * Shows a short toast centred on the screen. A null context is ignored, and exceptions are caught
 * and printed.
 */
package com.calribex.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Holds the last toast made; each call makes a new one and replaces this reference without
     * cancelling the earlier toast.
     */
    private static Toast sToast;

    public static void showToast(Context context, String content) {
        if (null == context) { //避免再次崩溃
            return;
        }
        try {
            showToast(context, content, Toast.LENGTH_SHORT);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String content, int duration) {
        sToast = Toast.makeText(context, content, duration);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }

}
