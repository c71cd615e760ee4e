// Stand-in for the unserved Ping++ payment SDK: no payment service is reached, so it answers every charge unpaid at once.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    private static final String UNPAID = "fail";
    private static String nextResult = UNPAID;

    /** For tests only: the pay_result the next payment screen answers; after one use it is unpaid again. */
    public static void setNextResult(String payResult) {
        nextResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payResult = nextResult;
        nextResult = UNPAID;
        Intent data = new Intent().putExtra("pay_result", payResult);
        if (UNPAID.equals(payResult)) {
            data.putExtra("error_msg", "payment service is a stand-in: nothing was paid");
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
