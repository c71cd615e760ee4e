/*
 * Shows the offline payment screen: onCreate reads the payment HTML, price and phone number from
 * the starting intent, shows the total and renders the HTML in a web view. Of the three clickable
 * views, one starts the main activity, one opens the order list and closes this screen, and one
 * posts GetAccountManagerMobile with the user's token and offers a call dialog for the number it
 * picks. The progress dialog made in onCreate is shown before that request and dismissed in
 * onFinished. Resume and pause forward the session to MobclickAgent.
 */
package com.calribex.ui.shopcar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.Logger;
import com.google.gson.Gson;
import com.calribex.R;
import com.calribex.moudle.bean.AccountManagerInfo;
import com.calribex.ui.user.MyOrderActivity;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.DialogUtil;
import com.calribex.util.Navigator;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;
import com.zhy.autolayout.AutoLayoutActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 线下支付
 */
public class OffOnlinePayActivity extends AutoLayoutActivity {

    @Bind(R.id.text_offonlinepay_price)
    TextView mTextPrice;
    @Bind(R.id.web_offonlinepay_info)
    WebView mWebInfo;
    @Bind(R.id.button_offonlinepay_problems)
    Button mButtonProblems;
    @Bind(R.id.button_offonlinepay_completed)
    Button mButtonCompleted;
    @Bind(R.id.text_offonlinepay_complete)
    TextView mTextComplete;

    /**
     * Created once in onCreate and reused by every request the completed button starts.
     */
    private ProgressDialog progressDialog;

    /**
     * All three come from intent extras and are null when an extra is absent.
     */
    private String paymentInfo, phoneNumber, price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart_offonlinepay);
        ButterKnife.bind(this);

        phoneNumber = getIntent().getStringExtra("phoneNumber");
        paymentInfo = getIntent().getStringExtra("payment");
        price = getIntent().getStringExtra("price");

        mTextPrice.setText(getResources().getString(R.string.total_orders).concat(StringUtil.toStr(price)));

        progressDialog = DialogUtil.createProgressDialog(this);

        // Unlike loadData, loadDataWithBaseURL does not need the markup percent-encoded, so the
        // HTML from the extra is passed unchanged; base and history URLs are empty.
        mWebInfo.loadDataWithBaseURL("", paymentInfo, "text/html", "UTF-8", "");
    }

    @OnClick({R.id.text_offonlinepay_complete, R.id.button_offonlinepay_problems, R.id.button_offonlinepay_completed})
    public void onClick(View view) {
        // Each case matches one of the three ids the binder wires to this method.
        switch (view.getId()) {
            case R.id.text_offonlinepay_complete:
                Navigator.startMainActivity(this, 1, true);
                break;
            case R.id.button_offonlinepay_problems:
                // Finishing after the start means back from the order list does not return to this
                // screen.
                startActivity(new Intent(this, MyOrderActivity.class).putExtra("type", 1));
                finish();
                break;
            case R.id.button_offonlinepay_completed:
                // Shown before the request goes out; onFinished closes it whatever the outcome.
                progressDialog.show();
                RequestParams requestParams = ApiRequestParams.buildApiParams("GetAccountManagerMobile");
                // UserManager.getUserData must hold a signed-in user here, since its token is read
                // directly.
                requestParams.addParameter("token", UserManager.getUserData().getToken());
                x.http().post(requestParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.log(result);
                        AccountManagerInfo accountManagerInfo = new Gson().fromJson(result, AccountManagerInfo.class);
                        // Only a status of exactly "True" leads to a dialog; any other reply just
                        // ends with the progress dialog closing.
                        if (accountManagerInfo != null && accountManagerInfo.getStatus().equals("True")) {
                            // An Is_AM of "0" uses the consumer_hotline value stored in UserPrefs,
                            // turned into a String by the + ""; any other value uses aM_Mobile
                            // from the reply.
                            if (accountManagerInfo.getData().getIs_AM().equals("0")) {
                                DialogUtil.showCallDialog(OffOnlinePayActivity.this, UserPrefs.getInstance(OffOnlinePayActivity.this).get("consumer_hotline") + "", null, null, null);
                            } else {
                                DialogUtil.showCallDialog(OffOnlinePayActivity.this, StringUtil.toStr(accountManagerInfo.getData().getaM_Mobile()), null, null, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Every failure, whatever its cause, shows the same no-network toast.
                        Toast.makeText(OffOnlinePayActivity.this, getResources().getString(R.string.toast_no_network), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {
                        // Runs after success, error or cancellation, so the progress dialog closes
                        // in each case.
                        progressDialog.dismiss();
                    }
                });

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
