/*
 * Shows an order awaiting payment, lets the user pick how to pay and starts the payment. onCreate
 * reads the order id, preselects payChannel 2 and calls loadOrderDetail, which posts a request,
 * fills the views from the parsed OrderInfo and starts OrderExpiryTimer when the order has a
 * failure time. onClick reacts to the bound views: picking a channel, editing the address (request
 * code 2, which reloads the order on return) or paying through submitPayment, which either opens
 * OffOnlinePayActivity or fetches a charge and starts PaymentActivity (request code 1).
 * onActivityResult turns the payment outcome into a result screen, a toast or an alert, and the
 * back key and back image both ask before leaving.
 */
package com.calribex.ui.shopcar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pingplusplus.android.PaymentActivity;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.moudle.bean.OrderInfo;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.DialogUtil;
import com.calribex.util.StringUtil;
import com.calribex.util.TimeUtil;
import com.calribex.util.UserManager;
import com.zhy.autolayout.AutoLayoutActivity;

import android.support.v7.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Date;

/**
 * payChannel, orderInfo and expiryTimer are shared between the click handlers, the request
 * callbacks and the timer, so each reads whatever the last load or click left there.
 */
public class OrderDetailActivity extends AutoLayoutActivity {


    //付款平台渠道,0=微信  1=支付宝  2=线下支付
    private int payChannel = 2;
    /**
     * Created in onCreate, shown by showProgressDialog and dismissed in the settlement request's
     * onFinished.
     */
    private ProgressDialog progressDialog;
    /**
     * The digits-only id from the "order_Id" extra, or "0"; it is sent with every request and
     * passed on to the address and order list screens.
     */
    String orderId;

    @Bind(R.id.image_orderdetail_back)
    ImageView mImageBack;
    @Bind(R.id.text_orderdetail_name)
    TextView mTextName;
    @Bind(R.id.text_orderdetail_phone)
    TextView mTextPhone;
    @Bind(R.id.text_orderdetail_address)
    TextView mTextAddress;
    @Bind(R.id.layout_orderdetail_userinfo)
    RelativeLayout mLayoutUserinfo;
    @Bind(R.id.edit_orderdetail_message)
    EditText mEditMessage;
    @Bind(R.id.text_orderdetail_number)
    TextView mTextNumber;
    @Bind(R.id.text_orderdetail_price)
    TextView mTextPrice;
    @Bind(R.id.text_orderdetail_total_price)
    TextView mTextTotalPrice;
    @Bind(R.id.image_orderdetail_wechat_radio)
    ImageView mImageWechatRadio;
    @Bind(R.id.image_orderdetail_wechat_icon)
    ImageView mImageWechatIcon;
    @Bind(R.id.layout_orderdetail_wechat)
    LinearLayout mLayoutWechat;
    @Bind(R.id.image_orderdetail_alipay_radio)
    ImageView mImageAlipayRadio;
    @Bind(R.id.image_orderdetail_alipay_icon)
    ImageView mImageAlipayIcon;
    @Bind(R.id.layout_orderdetail_alipay)
    LinearLayout mLayoutAlipay;
    @Bind(R.id.image_orderdetail_money_radio)
    ImageView mImageMoneyRadio;
    @Bind(R.id.image_orderdetail_money_icon)
    ImageView mImageMoneyIcon;
    @Bind(R.id.layout_orderdetail_money)
    LinearLayout mLayoutMoney;
    @Bind(R.id.text_orderdetail_to_pay)
    TextView mTextToPay;
    @Bind(R.id.layout_orderdetail_price)
    LinearLayout mLayoutPrice;
    @Bind(R.id.text_orderdetail_time)
    TextView mTextTime;
    @Bind(R.id.text_orderdetail_promote_price)
    TextView mTextPromotePrice;
    @Bind(R.id.text_orderdetail_bottom_price)
    TextView mTextBottomPrice;
    @Bind(R.id.text_orderdetail_preferential)
    TextView mTextPreferential;
    /**
     * Null until a load finds a failure time; replaced on reload and cancelled in onDestroy.
     */
    private OrderExpiryTimer expiryTimer;
    /**
     * Built on the first back request and reused after that.
     */
    private AlertDialog.Builder exitDialog;

    /**
     * Null until the first successful load; the address and pay clicks check it before use.
     */
    OrderInfo orderInfo;

    /**
     * Order matters here: the layout must be set before ButterKnife.bind, and bind must run before
     * performClick so the money row already has its listener; performClick runs onClick at once,
     * setting payChannel 2 and the radio images before the order loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart_orderdetailt);
        ButterKnife.bind(this);

        orderId = getIntent().getStringExtra("order_Id");
        // Blank or non-digit ids fall back to "0": "12a" becomes "0", while "0042" is kept as is.
        if (StringUtil.isBlank(orderId) || !TextUtils.isDigitsOnly(orderId)) {
            orderId = "0";
        }
        progressDialog = DialogUtil.createProgressDialog(this);
        // Disabled rows ignore taps, so the user cannot switch to channel 0 or 1 on this screen;
        // the money row stays enabled.
        mLayoutWechat.setEnabled(false);
        mLayoutAlipay.setEnabled(false);
        mLayoutMoney.performClick();

        loadOrderDetail();

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps its ticks and the expiry dialog from reaching a destroyed
        // activity.
        super.onDestroy();
        if (expiryTimer != null) {
            expiryTimer.cancel();
            expiryTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press (repeat count 0) is handled, so holding the key
        // shows the dialog once; returning true stops the default back action from finishing the
        // activity. Other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts GoodsOrderToPay with the user's token and orderId and fills the screen from the reply;
     * it runs from onCreate and again after the address screen returns. Errors, cancellations and
     * any status other than "True" leave the views as they were.
     */
    private void loadOrderDetail() {
        RequestParams p = ApiRequestParams.buildApiParams("GoodsOrderToPay");
        p.addParameter("token", UserManager.getUserData().getToken());
        p.addParameter("orderId", orderId);
        x.http().post(p, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                com.debug.log.Logger.logJson(result);
                // A reply that comes after the screen was closed (or while it is being recreated)
                // starts no countdown.
                if (isFinishing() || isChangingConfigurations()) return;
                // The whole reply is parsed into OrderInfo, and the same object is read later by
                // onClick, submitPayment and onActivityResult.
                orderInfo = new Gson().fromJson(result, OrderInfo.class);
                if (orderInfo != null) {
                    if (orderInfo.getStatus().equals("True")) {
                        mTextName.setText(StringUtil.toStr(orderInfo.getData().getConsignee().getConsignee()));
                        mTextPhone.setText(StringUtil.toStr(orderInfo.getData().getConsignee().getMobile()));
                        // Commas are removed from the detail part and the address is appended with
                        // no separator: detail "A,B" with address "C" shows "ABC".
                        mTextAddress.setText(StringUtil.toStr(orderInfo.getData().getConsignee().getAddressDetail()).replaceAll(",", "") + StringUtil.toStr(orderInfo.getData().getConsignee().getAddress()));
                        mTextNumber.setText(StringUtil.toStr(orderInfo.getData().getOrderTotal().getGoods_number()));
                        // mTextPrice and mTextBottomPrice both show Total_Price, while
                        // mTextTotalPrice shows goods_price.
                        mTextPrice.setText(StringUtil.toStr(orderInfo.getData().getOrderTotal().getTotal_Price()));
                        mTextBottomPrice.setText(StringUtil.toStr(orderInfo.getData().getOrderTotal().getTotal_Price()));
                        mTextTotalPrice.setText(StringUtil.toStr(orderInfo.getData().getOrderTotal().getGoods_price()));

                        //判断商品
                        if (!StringUtil.isBlank(orderInfo.getData().getOrderTotal().getIs_promote()) && orderInfo.getData().getOrderTotal().getIs_promote().equals("1")) {
                            // Only an is_promote of "1" shows the promotion sum and the
                            // preferential amount; a blank or any other value shows the renminbi
                            // string followed by "0" and hides the preferential line.
                            mTextPromotePrice.setText(StringUtil.toStr(orderInfo.getData().getOrderTotal().getGoods_pricePromoteSum()));
                            mTextPreferential.setVisibility(View.VISIBLE);
                            mTextPreferential.setText(StringUtil.toStr(orderInfo.getData().getOrderTotal().getPromote_price()));
                        } else {
                            mTextPromotePrice.setText(getResources().getString(R.string.renminbi).concat("0"));
                            mTextPreferential.setVisibility(View.GONE);
                        }
                        //判断失效时间
                        if (!StringUtil.isBlank(orderInfo.getData().getFailureTime()) && !orderInfo.getData().getFailureTime().equals("0")) {
                            // Slashes in the failure time become dashes before
                            // TimeUtil.parseDateTime reads it; a blank or "0" value starts no
                            // countdown.
                            Date date = TimeUtil.parseDateTime(orderInfo.getData().getFailureTime().replaceAll("/", "-"));
                            // millisLeft is the failure time minus now; 90000 ms left gives about
                            // 90 one-second ticks. A time already past gives a non-positive value,
                            // and CountDownTimer.start then calls onFinish at once, which shows
                            // the expiry dialog.
                            long millisLeft = date.getTime() - TimeUtil.currentTimeMillis();
                            // A reload replaces the countdown of the previous load.
                            if (expiryTimer != null) {
                                expiryTimer.cancel();
                            }
                            expiryTimer = new OrderExpiryTimer(millisLeft, 1000);
                            expiryTimer.start();
                        }

                    }

                }
            }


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
     * The builder is created once and reused, and each show builds a fresh dialog from it. Because
     * it is not cancelable, only its two buttons close it: the negative one finishes the activity
     * and the positive one just dismisses the dialog.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(this)
                    .setCancelable(false).setMessage("你确定不支付了吗？").setNegativeButton("离开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OrderDetailActivity.this.finish();
                        }
                    }).setPositiveButton("我再想想", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
        exitDialog.show();
    }

    @OnClick({R.id.image_orderdetail_back, R.id.layout_orderdetail_userinfo, R.id.layout_orderdetail_wechat,
            R.id.layout_orderdetail_alipay, R.id.layout_orderdetail_money, R.id.text_orderdetail_to_pay, R.id.layout_orderdetail_price})
    public void onClick(View view) {
        // A channel row only changes payChannel and the three radio images, with exactly one set
        // to pay_type_select; nothing is sent to the server until to_pay is tapped.
        switch (view.getId()) {
            case R.id.image_orderdetail_back:
                showExitDialog();
                break;
            case R.id.layout_orderdetail_userinfo:
                // The current consignee comes from orderInfo, so a tap before the first load
                // returns does nothing; the screen is started with request code 2, which triggers
                // a reload in onActivityResult.
                if (orderInfo != null) {
                    Intent intent = new Intent(this, AddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", orderInfo.getData().getConsignee());
                    bundle.putString("order_Id", orderId);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.layout_orderdetail_wechat:
                payChannel = 0;
                mImageWechatRadio.setImageResource(R.drawable.pay_type_select);
                mImageAlipayRadio.setImageResource(R.drawable.pay_type_unselect);
                mImageMoneyRadio.setImageResource(R.drawable.pay_type_unselect);
                break;
            case R.id.layout_orderdetail_alipay:
                payChannel = 1;
                mImageWechatRadio.setImageResource(R.drawable.pay_type_unselect);
                mImageAlipayRadio.setImageResource(R.drawable.pay_type_select);
                mImageMoneyRadio.setImageResource(R.drawable.pay_type_unselect);
                break;
            case R.id.layout_orderdetail_money:
                payChannel = 2;
                mImageWechatRadio.setImageResource(R.drawable.pay_type_unselect);
                mImageAlipayRadio.setImageResource(R.drawable.pay_type_unselect);
                mImageMoneyRadio.setImageResource(R.drawable.pay_type_select);
                break;
            case R.id.text_orderdetail_to_pay:
                // A pay tap before the order has loaded does nothing; otherwise an "orderpay"
                // analytics event is recorded before payment starts.
                if (orderInfo != null) {
                    MobclickAgent.onEvent(this, "orderpay");
                    submitPayment();
                }
                break;
            case R.id.layout_orderdetail_price:
                // Opens the order list with the same orderId and does not wait for a result.
                Intent intent = new Intent(this, OrderListActivity.class);
                startActivity(intent.putExtra("order_Id", orderId));
                break;
        }
    }

    /**
     * Channels 0 and 1 go to OrderSettlement with channel "wx" or "alipay". Any other value,
     * including the default 2, sends no settlement request: the note is saved through
     * updateOrderMessage, OffOnlinePayActivity gets the payment URL, hotline and total price, and
     * this screen finishes.
     */
    private void submitPayment() {

        RequestParams p = ApiRequestParams.buildApiParams("OrderSettlement");
        if (payChannel == 0) {
            p.addParameter("channel", "wx");
        } else if (payChannel == 1) {
            p.addParameter("channel", "alipay");
        } else {
            // updateOrderMessage only starts its request, so the finish below does not wait for
            // the note to be saved.
            updateOrderMessage();
            Bundle bundle = new Bundle();
            bundle.putString("payment", orderInfo.getData().getPayment_MethodUrl());
            bundle.putString("phoneNumber", orderInfo.getData().getConsumerHotline());
            bundle.putString("price", orderInfo.getData().getOrderTotal().getTotal_Price());
            startActivity(new Intent(this, OffOnlinePayActivity.class).putExtras(bundle));
            finish();
            return;
        }
        p.addParameter("token", UserManager.getUserData().getToken());
        p.addParameter("orderId", orderId);
        // On these channels the note travels with the settlement request itself.
        p.addParameter("orderMessage", mEditMessage.getText().toString());
        // The progress dialog appears before the post and is dismissed in onFinished, which runs
        // after success, error and cancel alike.
        showProgressDialog();
        x.http().post(p, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                com.debug.log.Logger.logJson(result);
                if (!StringUtil.isBlank(result)) {
                    JSONObject json = null;
                    String chargeStr = "";
                    try {
                        json = new JSONObject(result);
                        // A blank or non-"True" status stops here, and no payment screen opens;
                        // so does a reply without the status or data field (the catch below).
                        if (StringUtil.isBlank(json.getString("status")) || !json.getString("status").equals("True")) {
                            return;
                        }
                        // An empty data field leaves chargeStr as "", and that value is still
                        // passed to PaymentActivity.
                        if (!TextUtils.isEmpty(json.getString("data"))) {
                            chargeStr = json.getString("data");
                            Log.d("pay_charge--->>", ">>>>\t" + chargeStr);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    Intent intent = new Intent(OrderDetailActivity.this, PaymentActivity.class);
                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargeStr);
                    // Request code 1 routes the payment screen's result to the payment branch of
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Posts OrderMessageUpdate only when the note is not blank; the reply is only logged, so the
     * outcome of the save is not shown to the user.
     */
    private void updateOrderMessage() {
        if (!StringUtil.isBlank(mEditMessage.getText().toString())) {
            RequestParams p = ApiRequestParams.buildApiParams("OrderMessageUpdate");
            p.addParameter("token", UserManager.getUserData().getToken());
            p.addParameter("orderId", orderId);
            p.addParameter("orderMessage", mEditMessage.getText().toString());
            x.http().post(p, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    com.debug.log.Logger.logJson(result);


                }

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
    }

    /**
     * An inner class, so its ticks can write mTextTime and its expiry dialog can finish this
     * activity.
     */
    class OrderExpiryTimer extends CountDownTimer {

        public OrderExpiryTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On expiry the clock shows zeros and a non-cancelable dialog closes the screen once
            // the user acknowledges it.
            mTextTime.setText("00:00:00");
            new AlertDialog.Builder(OrderDetailActivity.this).setCancelable(false).setMessage("订单已失效").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OrderDetailActivity.this.finish();
                }
            }).show();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the remaining milliseconds as formatted by TimeUtil.formatDuration.
            mTextTime.setText(TimeUtil.formatDuration(millisUntilFinished));
        }
    }


    private void showProgressDialog() {

        // The guard avoids a second show while the dialog is already up, as on a second pay tap
        // before the first request finishes.
        if (!progressDialog.isShowing()) progressDialog.show();
    }


    /**
     * Joins the result with any non-empty messages on new lines: "fail", "timeout" and null give
     * "fail\ntimeout". The OK button only closes the alert.
     */
    public void showPayAlert(String result, String error_msg, String extra_msg) {
        String str = result;
        if (error_msg != null && error_msg.length() != 0)
            str += "\n" + error_msg;
        if (extra_msg != null && extra_msg.length() != 0)
            str += "\n" + extra_msg;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; request 1 is the payment screen and request 2 is the
        // address screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // pay_result selects one of three cases: "success", "invalid", or anything else,
                // which is shown as an alert with error_msg and extra_msg. A blank result is
                // ignored.
                String result = data.getExtras().getString("pay_result");
                if (StringUtil.isBlank(result)) return;
                if (result.equals("success")) {
                    // This local orderId comes from the loaded order totals and hides the field.
                    // The result screen needs it or the order number; with both blank, or no order
                    // loaded, a toast is shown and the screen stays open.
                    String orderId = orderInfo == null ? null : orderInfo.getData().getOrderTotal().getOrderId();
                    String orderNum = orderInfo == null ? null : orderInfo.getData().getOrderTotal().getOrder_sn();
                    if (orderInfo == null || (StringUtil.isBlank(orderId) && StringUtil.isBlank(orderNum))) {
                        Toast.makeText(this, "订单Id或订单号错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(this, PaymentResultsActivity.class);
                    startActivity(intent.putExtra("order_Id", orderId).putExtra("order_num", orderNum));
                    finish();
                } else if (result.equals("invalid")) {
                    // For "invalid" a toast appears only for channels 0 and 1; with channel 2
                    // nothing is shown.
                    if (payChannel == 0) {
                        Toast.makeText(this, "请安装微信App", Toast.LENGTH_SHORT).show();
                    } else if (payChannel == 1) {
                        Toast.makeText(this, "请安装支付宝App", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg");
                    showPayAlert(result, errorMsg, extraMsg);
                }
            }
            if (requestCode == 2) {
                // Returning from the address screen reloads the order so the new consignee is
                // shown; the reload also replaces any running countdown.
                loadOrderDetail();
            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // onPause ends and onResume starts the "orderpay" page in MobclickAgent, so each visible
        // period counts as one page view.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("orderpay");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("orderpay");
    }
}
