/*
 * Shows the result after payment: onCreate puts the order number from the intent after a localized
 * label, and the two buttons either open the order list with type 2 and finish this screen, or
 * start the main activity through Navigator. Resume and pause forward the session to
 * MobclickAgent.
 */
package com.calribex.ui.shopcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calribex.R;
import com.calribex.ui.user.MyOrderActivity;
import com.calribex.util.Navigator;
import com.calribex.util.StringUtil;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 支付结果
 */
public class PaymentResultsActivity extends AutoLayoutActivity {

    @Bind(R.id.text_paymentresults_order)
    TextView mTextOrder;
    @Bind(R.id.button_paymentresults_check)
    Button mButtonCheck;
    @Bind(R.id.button_paymentresults_goto)
    Button mButtonGoto;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart_paymentresults);
        ButterKnife.bind(this);

        orderId = StringUtil.toStr(getIntent().getStringExtra("order_Id"));
        // The order_num extra is appended as is, so an absent extra shows the label followed by
        // "null".
        mTextOrder.setText(getResources().getString(R.string.order_numbering) + getIntent().getStringExtra("order_num"));


    }

    @OnClick({R.id.button_paymentresults_check, R.id.button_paymentresults_goto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_paymentresults_check:
                startActivity(new Intent(this, MyOrderActivity.class).putExtra("type", 2));
                // Removes this screen from the back stack, so back from the order list does not
                // return to the payment result.
                finish();
                break;
            case R.id.button_paymentresults_goto:
                Navigator.startMainActivity(this, 1, true);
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
