/*
 * Runs a phone-number registration screen. The user asks for a verification code, types it in,
 * ticks the privacy box and submits; on success the returned user data is stored and the screen
 * closes with RESULT_OK. Every click arrives in onClick, which validates the inputs and posts one
 * of two server requests through xUtils, then parses the JSON reply with Gson. The progress dialog
 * made in onCreate is shared by both requests and must exist before any click. The timer field
 * keeps the code button locked for a countdown after a code is sent.
 */
package com.calribex.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calribex.ui.activity.WebViewActivity;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.DialogUtil;
import com.calribex.util.PhoneValidator;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.zhy.autolayout.AutoLayoutActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @ClassName com.calribex.ui.user.UserRegisterActivity
 * @Description: 用户注册
 */
public class UserRegisterActivity extends AutoLayoutActivity {

    @Bind(R.id.image_register_back)
    ImageView mImageBack;
    @Bind(R.id.text_register_login)
    TextView mTextLogin;
    @Bind(R.id.edit_register_phone)
    EditText mEditPhone;
    @Bind(R.id.edit_register_verifycode)
    EditText mEditVerifycode;
    @Bind(R.id.button_register_obtain)
    Button mButtonObtain;
    @Bind(R.id.button_register_register)
    Button mButtonRegister;
    @Bind(R.id.check_register_privacy)
    CheckBox mCheckPrivacy;
    @Bind(R.id.layout_register_privacy)
    LinearLayout mLayoutPrivacy;

    /**
     * Created once in onCreate; shown while a request is in flight and closed by that request's
     * onFinished or by onDestroy.
     */
    private ProgressDialog progressDialog;
    /**
     * Stays null until a code request succeeds; each success replaces it with a new 30-second
     * countdown.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        // Must follow setContentView, since the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        progressDialog = DialogUtil.createProgressDialog(this);
    }

    /**
     * The isShowing checks make a repeated show or hide do nothing, so clicks, request callbacks
     * and onDestroy can each call these without tracking the dialog's state.
     */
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

    @OnClick({R.id.image_register_back, R.id.text_register_login,
            R.id.button_register_obtain, R.id.button_register_register,
            R.id.layout_register_privacy})
    public void onClick(View view) {
        // Back and log-in both just close the screen. The two buttons validate input before
        // sending their request, and the privacy row opens the policy page.
        switch (view.getId()) {
            case R.id.image_register_back: {
                this.finish();
                break;
            }
            case R.id.text_register_login: {
                this.finish();
                break;
            }
            case R.id.button_register_obtain: {
                // A blank number gets its own message before the format check, so the user sees
                // which rule failed, and the click returns without sending anything.
                if (StringUtil.isBlank(mEditPhone.getText().toString())) {
                    Toast.makeText(this, getResources().getString(R.string.please_enter_the_phone_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!PhoneValidator.isValidPhone(mEditPhone.getText().toString())) {
                    Toast.makeText(this, getResources().getString(R.string.toast_incorrect_phone), Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgress();

                RequestParams params = ApiRequestParams.buildApiParams("GetVerifyCodeByMobile");
                params.addParameter("mobile", mEditPhone.getText().toString());
                // xUtils calls one of onSuccess, onError or onCancelled and then onFinished on the
                // main thread, so these callbacks can change views directly.
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.log(response);
                        CommonInfo commonInfo = new Gson().fromJson(response, CommonInfo.class);
                        if (commonInfo != null) {
                            // Only the exact string "True" counts as success. Any other status
                            // shows the server's message when it is not blank, and otherwise shows
                            // nothing.
                            if (commonInfo.getStatus().equals("True")) {

                                // The button is made unclickable and greyed for the countdown that
                                // follows.
                                mButtonObtain.setClickable(false);
                                mButtonObtain.setBackgroundResource(R.drawable.login_verifycode_press);
                                mButtonObtain.setTextColor(getResources().getColor(R.color.app_gray));

                                // Counts 30 s in 1 s ticks. The label shows whole seconds left by
                                // integer division, so 29980 ms left reads "29s". onFinish
                                // restores the label, background, red text and clickability.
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

                            } else if (!StringUtil.isBlank(commonInfo.getMsg())) {
                                Toast.makeText(UserRegisterActivity.this, commonInfo.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // isOnCallback is true when the exception came from onSuccess itself, such
                        // as a Gson parse error. Both cases show the same no-network message and
                        // leave the button usable.
                        Toast.makeText(UserRegisterActivity.this, getResources().getString(R.string.toast_no_network), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // Runs after every outcome, so the dialog opened before the request closes
                        // whether it succeeded, failed or was cancelled.
                        hideProgress();
                    }
                });
                break;
            }
            case R.id.button_register_register: {
                if (StringUtil.isBlank(mEditPhone.getText().toString())) {
                    Toast.makeText(this, getResources().getString(R.string.please_enter_the_phone_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!PhoneValidator.isValidPhone(mEditPhone.getText().toString())) {
                    Toast.makeText(this, getResources().getString(R.string.toast_incorrect_phone), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code is checked for blankness first, then for exactly six characters after
                // trimming. For example, " 123456 " passes and "12345" fails.
                if (StringUtil.isBlank(mEditVerifycode.getText().toString())) {
                    Toast.makeText(this, getResources().getString(R.string.please_enter_verification_code), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!(mEditVerifycode.getText().toString().trim().length() == 6)) {
                    Toast.makeText(this, getResources().getString(R.string.toast_incorrect_verification), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Registration is refused until the privacy box is ticked; this class only reads
                // the box and never sets it.
                if (!mCheckPrivacy.isChecked()) {
                    Toast.makeText(this, getResources().getString(R.string.toast_privacy_policy), Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgress();

                RequestParams params = ApiRequestParams.buildApiParams("GetUserByVerifyCode");
                params.addParameter("mobile", mEditPhone.getText().toString());
                // The trimmed code is sent, matching what the length check measured.
                params.addParameter("verifyCode", mEditVerifycode.getText().toString().trim());
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.log(response);
                        UserInfo userInfo = new Gson().fromJson(response, UserInfo.class);
                        if (userInfo != null) {
                            if (userInfo.getStatus().equals("True")) {

                                // The user data is saved before the result, broadcasts and finish,
                                // so anything reacting to them finds it already stored. setResult
                                // must come before finish for the caller to receive RESULT_OK.
                                UserManager.saveUserData(UserRegisterActivity.this, userInfo.getData());
                                setResult(RESULT_OK);
                                // Two bare action strings with no extras; only receivers
                                // registered for exactly these strings get them.
                                sendBroadcast(new Intent("shopcat_refresh_list"));
                                sendBroadcast(new Intent("shopcat_refresh_num"));
                                finish();

                            } else if (!StringUtil.isBlank(userInfo.getMsg())) {
                                Toast.makeText(UserRegisterActivity.this, userInfo.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(UserRegisterActivity.this, getResources().getString(R.string.toast_no_network), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        hideProgress();
                    }
                });
                break;
            }
            case R.id.layout_register_privacy: {
                // The page title and address both come from string resources and reach
                // WebViewActivity as the "title" and "url" extras.
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("title", getResources().getString(R.string.privacy_policy))
                        .putExtra("url", getResources().getString(R.string.url_privacy_policy)));
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog while its window still exists, so a pending request's onFinished
        // finds nothing to dismiss, and stops the countdown so it no longer updates this screen.
        hideProgress();
        // timer is still null if no code request ever succeeded.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics library can record each span the
        // screen spends in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
