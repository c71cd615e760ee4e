/*
 * Shows the account's phone number, the size of the cache directory and the app version, and
 * reacts to taps on each row. Changing the phone opens UpdatePhoneActivity with request code 0,
 * and onActivityResult writes the number it returns back into the row. Clearing the cache asks for
 * confirmation, then deletes the cache directory and every HistoryInfo row in the history database
 * opened in onCreate. Sign-out asks for confirmation and posts a LoginOut request. On success or
 * on a network error it clears the stored user, broadcasts a refresh, and moves to the main and
 * login screens. Umeng analytics sessions follow onResume and onPause.
 */
package com.calribex.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.Logger;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.AppInfo;
import com.calribex.util.FileUtil;
import com.calribex.util.HistoryDbHelper;
import com.calribex.util.Navigator;
import com.calribex.util.UserManager;
import com.calribex.moudle.bean.HistoryInfo;
import com.zhy.autolayout.AutoLayoutActivity;

import org.xutils.DbManager;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SettingActivity extends AutoLayoutActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through SettingActivity$$ViewBinder
     * and must stay non-private so the binder can assign them.
     */
    @Bind(R.id.image_setting_back)
    ImageView mImageSettingBack;
    @Bind(R.id.text_setting_update_phone)
    TextView mTextSettingUpdatePhone;
    @Bind(R.id.layout_setting_update_phone)
    LinearLayout mLayoutSettingUpdatePhone;
    @Bind(R.id.text_setting_clear_cache)
    TextView mTextSettingClearCache;
    @Bind(R.id.layout_setting_clear_cache)
    LinearLayout mLayoutSettingClearCache;
    @Bind(R.id.text_setting_version)
    TextView mTextSettingVersion;
    @Bind(R.id.layout_setting_version)
    LinearLayout mLayoutSettingVersion;
    @Bind(R.id.layout_setting_feedback)
    LinearLayout mLayoutSettingFeedback;
    @Bind(R.id.button_setting_sign_out)
    Button mButtonSettingSignOut;

    /**
     * Opened in onCreate and used only by the cache-clear confirmation to delete the history rows.
     */
    private DbManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        // Binding has to follow setContentView, since the binder looks the ids up in the content
        // view just set.
        ButterKnife.bind(this);

        mTextSettingUpdatePhone.setText(UserManager.getUserData().getMobile_phone());
        Logger.log("" + FileUtil.getCacheSubDir());
        // The cache subdirectory's total size is measured once here and shown in the text
        // FileUtil.formatSize produces; it is not measured again after clearing.
        mTextSettingClearCache.setText(FileUtil.formatSize(FileUtil.getDirSize(FileUtil.getCacheSubDir())));
        mTextSettingVersion.setText("".concat(AppInfo.getVersionName(this)));
        // The handle is kept in a field because the dialog listener in onClick runs later and
        // needs it.
        dbManager = HistoryDbHelper.getHistoryDb();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked, so any result code that comes back with a non-empty phone
        // extra updates the row.
        switch (requestCode) {
            // returned from UpdatePhoneActivity
            case 0:
                // data is null when UpdatePhoneActivity finishes without setting a result, for
                // example through its back image, and the row then keeps its old number.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("phone"))) {
                    mTextSettingUpdatePhone.setText(data.getStringExtra("phone"));
                }
                break;
        }
    }

    /**
     * One handler serves all six ids; the binder gives each of those views a listener that calls
     * here.
     */
    @OnClick({R.id.image_setting_back, R.id.layout_setting_update_phone, R.id.layout_setting_clear_cache, R.id.layout_setting_version, R.id.layout_setting_feedback, R.id.button_setting_sign_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_setting_back:
                finish();
                break;
            case R.id.layout_setting_update_phone:
                // The number shown in the row is trimmed and passed as the phone extra, which
                // UpdatePhoneActivity appends to its description text.
                startActivityForResult(new Intent(this, UpdatePhoneActivity.class).putExtra(
                        "phone", mTextSettingUpdatePhone.getText().toString().trim()), 0);
                break;
            case R.id.layout_setting_clear_cache:
                new AlertDialog.Builder(this).setMessage("").setPositiveButton("", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The cache label is reset only when the recursive delete succeeds, but
                        // the history rows below are deleted in either case.
                        if (FileUtil.deleteRecursive(FileUtil.getCacheSubDir())) {
                            mTextSettingClearCache.setText("");
                            Toast.makeText(SettingActivity.this, "", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SettingActivity.this, "", Toast.LENGTH_SHORT).show();
                        }
                        // A failed history delete is only logged and printed, so the dialog still
                        // closes normally.
                        try {
                            dbManager.delete(HistoryInfo.class);
                        } catch (Throwable e) {
                            LogUtil.d("delete_error:  " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
                break;
            case R.id.layout_setting_feedback:
                startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
                break;
            case R.id.button_setting_sign_out:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        // The positive button starts the logout request; the negative button only closes the
        // dialog.
        new AlertDialog.Builder(this).setMessage("您确定要退出登录吗？").setPositiveButton("", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                logout();
            }
        }).setNegativeButton("", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    private void logout() {
        RequestParams params = ApiRequestParams.buildApiParams("LoginOut");
        // Concatenating with an empty string makes a null token the text null instead of throwing.
        params.addParameter("token", "" + UserManager.getUserData().getToken());
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Clears the stored user first, then broadcasts shopcat_refresh_num, opens the
                // main activity with arguments 1 and false, puts the login screen on top and
                // closes this one.
                UserManager.clearUserData(SettingActivity.this);
                sendBroadcast(new Intent("shopcat_refresh_num"));
                Navigator.startMainActivity(SettingActivity.this, 1, false);
                startActivity(new Intent(SettingActivity.this, UserLoginActivity.class));
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The toast reports the network failure before the shared sign-out steps run.
                Toast.makeText(SettingActivity.this, getResources().getString(R.string.toast_no_network), Toast.LENGTH_SHORT).show();
                onSuccess(null); // the reply is not read: sign out on this device all the same
            }

            // No progress dialog is shown for logout, so there is nothing to undo on cancel or
            // finish.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        // Umeng pairs this call with the onPause call below to time the screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
