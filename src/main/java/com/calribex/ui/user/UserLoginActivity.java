/*
 * Logs a user in with a phone number and a six-character verification code. The obtain button
 * checks the number, asks the server for a code and, on success, locks itself behind a
 * thirty-second countdown. The login button checks the number and the code and exchanges them for
 * user data. It then saves that data through UserManager, notifies listeners with two broadcasts
 * and closes with RESULT_OK. Both requests share one progress dialog, shown before posting and
 * hidden when the request finishes. Registration is started for a result, and a successful
 * registration closes this screen too.
 */
package com.calribex.ui.user;

import android.app.Activity;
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
import com.calribex.moudle.bean.CommonInfo;
import com.calribex.moudle.bean.UserInfo;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.DialogUtil;
import com.calribex.util.PhoneValidator;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.zhy.autolayout.AutoLayoutActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserLoginActivity extends AutoLayoutActivity {

    @Bind(R.id.image_login_back)
    ImageView mImageBack;
    @Bind(R.id.text_login_register)
    TextView mTextRegister;
    @Bind(R.id.edit_login_phone)
    EditText mEditPhone;
    @Bind(R.id.edit_login_verifycode)
    EditText mEditVerifycode;
    @Bind(R.id.button_login_obtain)
    Button mButtonObtain;
    @Bind(R.id.button_login_login)
    Button mButtonLogin;
    /**
     * A single dialog serves both requests and is created in onCreate. showProgress and
     * hideProgress check isShowing, so calling either one twice does nothing extra.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the most recent countdown so onDestroy can cancel it. It stays null until a code
     * request succeeds.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        ButterKnife.bind(this);
        progressDialog = DialogUtil.createProgressDialog(UserLoginActivity.this);

    }

    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts here. With request code 1000 from the register link, a successful
        // sign-up closes the login screen as well.
        if (resultCode==Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    finish();
                    break;
            }
        }
    }

    @OnClick({R.id.image_login_back, R.id.text_login_register, R.id.button_login_obtain, R.id.button_login_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_login_back://返回
                finish();
                break;
            case R.id.text_login_register://注册
                startActivityForResult(new Intent(UserLoginActivity.this, UserRegisterActivity.class),1000);
                break;
            case R.id.button_login_obtain://获取验证码
                // Validation runs in order and stops at the first failure: first an empty number,
                // then a number PhoneValidator rejects. Only after both pass is the progress
                // dialog shown and the request sent.
                if (StringUtil.isBlank(mEditPhone.getText().toString())) {
                    Toast.makeText(UserLoginActivity.this, getResources().getString(R.string.please_enter_the_phone_number), Toast.LENGTH_SHORT).show();
                } else if (!PhoneValidator.isValidPhone(mEditPhone.getText().toString())) {
                    Toast.makeText(UserLoginActivity.this, getResources().getString(R.string.toast_incorrect_phone), Toast.LENGTH_SHORT).show();
                } else {
                    showProgress();
                    RequestParams params = ApiRequestParams.buildApiParams("GetVerifyCodeByMobile");
                    params.addParameter("mobile", mEditPhone.getText().toString());
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            Logger.log(s);
                            CommonInfo commonInfo = new Gson().fromJson(s, CommonInfo.class);
                            if (commonInfo != null) {
                                // Only a status of exactly True starts the countdown. Any other
                                // status shows the server's message when one is present, and a
                                // null parse result does nothing.
                                if (commonInfo.getStatus().equals("True")) {
                                    // Making the button unclickable is what stops a second code
                                    // request while the countdown runs. onFinish makes it
                                    // clickable again and restores its normal look.
                                    mButtonObtain.setClickable(false);
                                    mButtonObtain.setBackgroundResource(R.drawable.login_verifycode_press);
                                    mButtonObtain.setTextColor(getResources().getColor(R.color.app_gray));
                                    // Counts down thirty seconds in one-second ticks. The label
                                    // shows whole seconds left by integer division, so 29400 ms
                                    // left reads "29s".
                                    timer = new CountDownTimer(30000, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            mButtonObtain.setText(millisUntilFinished / 1000 + "s");
                                        }

                                        @Override
                                        public void onFinish() {
                                            mButtonObtain.setText(getResources().getString(R.string.get_verification_code));
                                            mButtonObtain.setClickable(true);
                                            mButtonObtain.setBackgroundResource(R.drawable.login_verifycode_unpress);
                                            mButtonObtain.setTextColor(getResources().getColor(R.color.app_red));
                                        }
                                    }.start();
                                } else {
                                    if (!StringUtil.isBlank(commonInfo.getMsg())) {
                                        Toast.makeText(UserLoginActivity.this, commonInfo.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        // Any network failure shows the same no-network toast, and the request is
                        // not retried.
                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            Toast.makeText(UserLoginActivity.this, getResources().getString(R.string.toast_no_network), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {

                        }

                        // xUtils calls onFinished after success, error or cancellation, so the
                        // dialog is hidden on every outcome.
                        @Override
                        public void onFinished() {
                            hideProgress();
                        }
                    });

                }
                break;

            case R.id.button_login_login://登录
                if (StringUtil.isBlank(mEditPhone.getText().toString())) {
                    Toast.makeText(UserLoginActivity.this, getResources().getString(R.string.please_enter_the_phone_number), Toast.LENGTH_SHORT).show();
                } else if (!PhoneValidator.isValidPhone(mEditPhone.getText().toString())) {
                    Toast.makeText(UserLoginActivity.this, getResources().getString(R.string.toast_incorrect_phone), Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isBlank(mEditVerifycode.getText().toString())) {
                    Toast.makeText(UserLoginActivity.this, getResources().getString(R.string.please_enter_verification_code), Toast.LENGTH_SHORT).show();
                } else if (mEditVerifycode.getText().toString().trim().length() != 6) {
                    Toast.makeText(UserLoginActivity.this, getResources().getString(R.string.toast_incorrect_verification), Toast.LENGTH_SHORT).show();
                } else {
                    showProgress();
                    RequestParams params = ApiRequestParams.buildApiParams("GetUserByVerifyCode");
                    // The phone number is sent exactly as typed, while the code is sent trimmed to
                    // match the length check above.
                    params.addParameter("mobile", mEditPhone.getText().toString());
                    params.addParameter("verifyCode", mEditVerifycode.getText().toString().trim());
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            UserInfo userInfo = new Gson().fromJson(s, UserInfo.class);
                            if (userInfo != null) {
                                if (userInfo.getStatus().equals("True")) {
                                    // The user data is saved before the broadcasts and finish.
                                    // setResult comes before finish so the starting screen
                                    // receives RESULT_OK.
                                    UserManager.saveUserData(UserLoginActivity.this, userInfo.getData());
                                    setResult(RESULT_OK);
                                    UserLoginActivity.this.sendBroadcast(new Intent("shopcat_refresh_list"));
                                    UserLoginActivity.this.sendBroadcast(new Intent("shopcat_refresh_num"));
                                    finish();
                                } else {
                                    if (!StringUtil.isBlank(userInfo.getMsg())) {
                                        Toast.makeText(UserLoginActivity.this, userInfo.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            Toast.makeText(UserLoginActivity.this, getResources().getString(R.string.toast_no_network), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {

                        }

                        @Override
                        public void onFinished() {
                            hideProgress();
                        }
                    });
                }
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog while its window still exists, so a pending request's onFinished
        // finds nothing to dismiss, and stops the countdown so it no longer updates this screen.
        hideProgress();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent.onResume call below; the analytics agent needs both calls
        // to measure time spent on this page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
