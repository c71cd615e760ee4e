/*
 * Lets the user change their nickname. Saving trims the field, rejects anything under two
 * characters with a toast, and posts ChangeUserName with the user's token. On status "True" the
 * returned user data is saved through UserManager, and the screen finishes with RESULT_OK and the
 * sent name under "name". The server's message is shown whenever the reply parses, whether or not
 * the change succeeded.
 */
package com.calribex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calribex.R;
import com.calribex.moudle.bean.UserInfo;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.zhy.autolayout.AutoLayoutActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 修改昵称界面
 *
 */
public class ModifyNameActivity extends AutoLayoutActivity {

    @Bind(R.id.text_modify_name_save)
    TextView mTextModifyNameSave;
    @Bind(R.id.edit_modify_name_nick)
    EditText mEditModifyNameNick;
    @Bind(R.id.image_modify_name_back)
    ImageView mImageModifyNameBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_modify_name);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.image_modify_name_back, R.id.text_modify_name_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_modify_name_back:
                finish();
                break;
            case R.id.text_modify_name_save:
                // Empty input and 1-character input are rejected. Only this lower bound is
                // checked; the 14 in the message is not enforced here. The length is measured
                // after trimming, so " a " is rejected like "a".
                if (TextUtils.isEmpty(mEditModifyNameNick.getText().toString()) || mEditModifyNameNick.getText().toString().trim().length() < 2) {
                    Toast.makeText(this, "请输入2~14昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed value is sent, so "  Bob  " reaches the server as "Bob".
                changeUserName(mEditModifyNameNick.getText().toString().trim());
                break;
        }
    }

    /**
     * userName is final so the callback can put the exact value that was sent into the result
     * intent.
     */
    private void changeUserName(final String userName) {
        RequestParams params = ApiRequestParams.buildApiParams("ChangeUserName");
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("userName", userName);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                com.debug.log.Logger.logJson(result);
                // The whole body is parsed by Gson, and the status is compared with the exact
                // string "True".
                UserInfo userInfo = new Gson().fromJson(result, UserInfo.class);
                if (userInfo != null) {
                    if (userInfo.getStatus().equals("True")) {
                        // The returned data is stored before finish, so it is already saved when
                        // control goes back to the caller.
                        UserManager.saveUserData(ModifyNameActivity.this, userInfo.getData());
                        Intent intent = new Intent();
                        intent.putExtra("name",userName);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    // Runs for both outcomes, so the server's message appears after a success as
                    // well as after a rejection.
                    Toast.makeText(ModifyNameActivity.this, StringUtil.toStr(userInfo.getMsg()), Toast.LENGTH_SHORT).show();
                }
            }

            // Network errors and cancellations are ignored; the screen stays open with no message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Umeng session tracking follows the activity's pause and resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
