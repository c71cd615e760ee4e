/*
 * Payment test screen. Each button posts an "OrderSettlement" request for a fixed order with a
 * channel string, reads the "data" field of the JSON reply as a charge, and launches this app's
 * ".wxapi.WXPayEntryActivity" with that charge under request code 1. When that activity returns
 * RESULT_OK, its pay_result, error_msg and extra_msg extras are joined into a dialog.
 */
package com.calribex.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.Logger;
import com.calribex.R;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Pay_TestActivity extends Activity {
    @Bind(R.id.button_pay_test_zhifubao)
    Button buttonPayTestZhifubao;
    @Bind(R.id.button_pay_test_weixin)
    Button buttonPayTestWeixin;
    private String chargeData = "";

    /**
     * channel is the string chosen in onClick, "alipay" or "wx", and is sent unchanged as the
     * "channel" parameter.
     */
    private void payWithChannel(final String channel) {
        RequestParams params = ApiRequestParams.buildApiParams("OrderSettlement");
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("orderId", "880");
        params.addParameter("orderMessage", "你咋恁菜呢");
        params.addParameter("channel", channel);

        Logger.log("token:***\torderId:881" + "\tchannel:" + channel);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.logJson(s);
                String charge = "";
                // If the reply is not JSON or "data" is empty, charge stays "" and the payment
                // activity is still started with that empty charge.
                try {
                    JSONObject js = new JSONObject(s);
                    if (!TextUtils.isEmpty(js.getString("data"))) {
                        charge = js.getString("data");
                        Log.d("pay_charge--->>", ">>>>\t" + charge);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                String packageName = getPackageName();
                Log.d("----包名--->", packageName);
                // Built from getPackageName so the component always resolves inside this app's own
                // package.
                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                // Request code 1 is what onActivityResult checks for.
                startActivityForResult(intent, 1);
            }

            // Network errors launch nothing and show nothing.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Appends each non-empty extra on its own line; result "ok", errorMsg "" and extraMsg "x" give
     * "ok\nx", and null or empty parts are skipped.
     */
    public void showResultDialog(String result, String errorMsg, String extraMsg) {
        if (errorMsg != null && errorMsg.length() != 0) {
            result = result + "\n" + errorMsg;
        }
        if (extraMsg != null && extraMsg.length() != 0) {
            result = result + "\n" + extraMsg;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(result);
        builder.setTitle("提示");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or anything but RESULT_OK, are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg");
            showResultDialog(result, errorMsg, extraMsg);
        }
    }

    @OnClick({R.id.button_pay_test_zhifubao, R.id.button_pay_test_weixin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_pay_test_zhifubao:
                payWithChannel("alipay");
                break;
            case R.id.button_pay_test_weixin:
                payWithChannel("wx");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_test_activity);
        ButterKnife.bind(this);
    }
}
