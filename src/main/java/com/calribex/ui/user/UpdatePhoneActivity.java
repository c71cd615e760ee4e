/*
 * Lets the user change the account's phone number. It shows the current number passed in the phone
 * extra and checks the new number and code locally. It then asks the server for an SMS code with
 * GetVerifyCodeByMobile and submits ChangeMobile with the token, new number and code. A progress
 * dialog is shown before each request and dismissed in that request's onFinished. When the code
 * request succeeds, a countdown disables the obtain button for 30 seconds. When the change
 * succeeds, the new user data is saved and the new number is returned to the caller in the result
 * Intent.
 */
package com.calribex.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.Logger;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.DialogUtil;
import com.calribex.util.PhoneValidator;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.calribex.moudle.bean.CommonInfo;
import com.calribex.moudle.bean.UserInfo;
import com.zhy.autolayout.AutoLayoutActivity;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpdatePhoneActivity extends AutoLayoutActivity {

    @Bind(R.id.image_update_phone_back)
    ImageView mImageBack;
    @Bind(R.id.text_update_phone_bewrite)
    TextView mTextBewrite;
    @Bind(R.id.edit_update_phone_p)
    EditText mEditPhone;
    @Bind(R.id.edit_update_phone_v)
    EditText mEditVerification;
    @Bind(R.id.button_update_phone_obtain)
    Button mButtonGetVerification;
    @Bind(R.id.button_update_phone)
    Button mButtonUpdatePhone;

    /**
     * Created in onCreate; showProgress and dismissProgress check isShowing, so extra show or
     * dismiss calls do nothing.
     */
    private ProgressDialog progressDialog;
    /**
     * Null until the first successful code request; each later success replaces it with a new
     * countdown.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_update_phone);
        ButterKnife.bind(this);
        progressDialog = DialogUtil.createProgressDialog(this);
        // The description is the resource text followed by the number SettingActivity passed in
        // the phone extra.
        mTextBewrite.setText(getResources().getString(R.string.setting_update_phone_bewrite)
                .concat(getIntent().getStringExtra("phone")));
    }

    @OnClick({R.id.image_update_phone_back,R.id.button_update_phone_obtain, R.id.button_update_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_update_phone_back:
                finish();
                break;
            case R.id.button_update_phone_obtain:
                // The number is checked for blank first and then for mobile format, so each
                // failure gets its own toast; the submit branch repeats both checks.
                if (StringUtil.isBlank(mEditPhone.getText().toString())) {
                    Toast.makeText(this, getResources().getString(R.string.please_enter_the_phone_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!PhoneValidator.isMobileNumber(mEditPhone.getText().toString())) {
                    Toast.makeText(this, getResources().getString(R.string.toast_incorrect_phone), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is shown before the request starts and closed by that request's
                // onFinished, after success or error alike.
                showProgress();
                requestVerifyCode();
                break;
            case R.id.button_update_phone:
                if (StringUtil.isBlank(mEditPhone.getText().toString())) {
                    Toast.makeText(this, getResources().getString(R.string.please_enter_the_phone_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!PhoneValidator.isMobileNumber(mEditPhone.getText().toString())) {
                    Toast.makeText(this, getResources().getString(R.string.toast_incorrect_phone), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isBlank(mEditVerification.getText().toString())) {
                    Toast.makeText(this, getResources().getString(R.string.please_enter_verification_code), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed code must be exactly six characters: " 12345 " trims to length 5 and
                // is rejected, as is "1234567" at 7.
                if (mEditVerification.getText().toString().trim().length() != 6) {
                    Toast.makeText(this, getResources().getString(R.string.toast_incorrect_verification), Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgress();
                changePhone();
                break;
        }
    }

    private void requestVerifyCode() {
        RequestParams params = ApiRequestParams.buildApiParams("GetVerifyCodeByMobile");
        // The number is sent as typed, without trimming.
        params.addParameter("mobile", mEditPhone.getText().toString());
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.logJson(result);
                // An empty reply returns without parsing or a toast; onFinished still dismisses
                // the dialog.
                if (StringUtil.isEmpty(result)) return;
                CommonInfo info = new Gson().fromJson(result, CommonInfo.class);
                // Only the exact, case-sensitive status "True" starts the cooldown; any other
                // status falls through to the server message.
                if (info.getStatus().equals("True")) {
                    // Blocking clicks stops further code requests until onFinish makes the button
                    // clickable again.
                    mButtonGetVerification.setClickable(false);
                    // 30 s cooldown before another code can be requested
                    timer = new CountDownTimer(30000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                            // Integer division gives whole seconds: a tick with 29999 ms left
                            // shows 29.
                            mButtonGetVerification.setText(millisUntilFinished / 1000 + "");
                        }

                        @Override
                        public void onFinish() {
                            mButtonGetVerification.setText("");
                            mButtonGetVerification.setClickable(true);
                        }
                    }.start();
                } else {
                    // A failure is reported only when the server sends a non-blank message.
                    if (!StringUtil.isBlank(info.getMsg())) {
                        Toast.makeText(UpdatePhoneActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(UpdatePhoneActivity.this, getResources().getString(R.string.toast_no_network), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }

    private void changePhone() {
        RequestParams params = ApiRequestParams.buildApiParams("ChangeMobile");
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("mobile", mEditPhone.getText().toString());
        // The code is trimmed here just as in the length check, so the six characters that were
        // checked are the ones sent.
        params.addParameter("verifyCode", mEditVerification.getText().toString().trim());
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.logJson(result);
                // Gson returns null for an empty reply, and the null check then skips both saving
                // and the toast.
                UserInfo info = new Gson().fromJson(result, UserInfo.class);
                if (info != null) {
                    if (info.getStatus().equals("True")) {
                        UserManager.saveUserData(UpdatePhoneActivity.this, info.getData());
                        // The phone extra is what SettingActivity's onActivityResult reads; it
                        // checks only the request code, so this result code does not stop the row
                        // from updating.
                        setResult(RESULT_CANCELED, new Intent().putExtra("phone", mEditPhone.getText().toString()));
                        finish();
                    }
                    // The server message is shown after both success and failure, and on success
                    // it follows finish().
                    Toast.makeText(UpdatePhoneActivity.this, StringUtil.toStr(info.getMsg()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(UpdatePhoneActivity.this, getResources().getString(R.string.toast_no_network), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }

    /**
     * Guarded so that showing twice, for example when obtain and submit are both tapped before
     * either request ends, leaves a single dialog.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Both onFinished callbacks and onDestroy call this, so it may run when the dialog is already
     * closed.
     */
    private void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog while its window still exists, so a pending request's onFinished
        // finds nothing to dismiss, and stops the countdown so it no longer updates this screen.
        dismissProgress();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
