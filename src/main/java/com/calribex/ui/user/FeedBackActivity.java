/*
 * Lets the user send free-text feedback. A tap on submit checks that the text is not blank, then
 * submitFeedback posts the token and trimmed text to the Feedback API. A reply closes the screen,
 * with a toast of the server's message only when the status is True. A network error keeps the
 * screen open.
 */
package com.calribex.ui.user;

import android.os.Bundle;
import android.view.View;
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
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.calribex.moudle.bean.CommonInfo;
import com.zhy.autolayout.AutoLayoutActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 意见反馈
 */

public class FeedBackActivity extends AutoLayoutActivity {


    @Bind(R.id.image_feedback_back)
    ImageView mImageFeedbackBack;
    @Bind(R.id.text_feedback_submit)
    TextView mTextFeedbackSubmit;
    @Bind(R.id.edit_feedback_content)
    EditText mEditFeedbackContent;

    /**
     * 意见反馈
     */
    private void submitFeedback() {
        RequestParams params = ApiRequestParams.buildApiParams("Feedback");
        params.addParameter("token", UserManager.getUserData().getToken());
        // onClick checks blankness on the untrimmed text; the text is trimmed here, just before
        // sending.
        params.addParameter("content", mEditFeedbackContent.getText().toString().trim());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.log(s);
                CommonInfo commonInfo = new Gson().fromJson(s, CommonInfo.class);
                // The message is toasted only for a True status, but the screen closes on any
                // reply that arrives, including one whose status is not True.
                if (commonInfo != null && commonInfo.getStatus().equals("True")) {
                    Toast.makeText(FeedBackActivity.this, StringUtil.toStr(commonInfo.getMsg()), Toast
                            .LENGTH_SHORT).show();
                }
                finish();
            }

            // On a network failure the screen stays open, keeps the typed text and says so.
            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(FeedBackActivity.this, getResources().getString(R.string.toast_no_network), Toast
                        .LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.image_feedback_back, R.id.text_feedback_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_feedback_back:
                finish();
                break;
            case R.id.text_feedback_submit:
                // Blank text shows a prompt toast and sends nothing.
                if (!StringUtil.isBlank(mEditFeedbackContent.getText().toString())) {
                    submitFeedback();
                } else {
                    Toast.makeText(this, "请输入", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        // Binding after setContentView fills the three fields and attaches the click listeners
        // that reach onClick.
        ButterKnife.bind(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so Umeng analytics records the time this screen is in front.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
