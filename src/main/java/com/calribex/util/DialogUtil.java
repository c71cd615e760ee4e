/*
 * Builds two kinds of dialog: a progress dialog with a fixed wait message, and a confirm dialog
 * that places a phone call to the given number when its positive button is pressed. In the call
 * dialog, a blank message or button text falls back to a built-in default.
 */
package com.calribex.util;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.calribex.R;

public class DialogUtil {

    /**
     * The dialog is returned unshown, so the caller shows and dismisses it; the back key cancels
     * it, but touches outside do not.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setMessage(context.getResources().getString(R.string.please_wait));
        return dialog;
    }


    /**
     * @param context       上下文
     * @param number        拨打或开启的电话
     * @param showMsg       内部提示文字
     * @param leftBtnText   左键文字
     * @param rightBtnText  右键文字
     */
    public static void showCallDialog(final Context context, final String number, String showMsg, String leftBtnText, String rightBtnText) {

        // The number is appended right after the message, so a custom showMsg should read as a
        // lead-in to it; for example, the default gives the prompt followed by "10086".
        String message = StringUtil.isBlank(showMsg) ? "是否拨打电话：" : showMsg;
        String left = StringUtil.isBlank(leftBtnText) ? "取消" : leftBtnText;
        String right = StringUtil.isBlank(rightBtnText) ? "确认" : rightBtnText;

        new android.support.v7.app.AlertDialog.Builder(context)
                .setMessage(message + number)//提示文字
                .setNegativeButton(left, new DialogInterface.OnClickListener() {//左键事件

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(right, new DialogInterface.OnClickListener() {//右键事件

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL dials at once without the dialer screen, which is why the
                        // CALL_PHONE check below is needed.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + number));
                        // If CALL_PHONE has not been granted, the press starts nothing, and no
                        // permission request is made here.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            context.startActivity(intent);
                        }
                    }
                }).show();
    }
}
