// Stand-in for the payment SDK's payment screen: there is no payment service here, so nothing can be paid.
// It answers at once, always unpaid: RESULT_OK with pay_result "cancel", an error_msg saying why, and
// extra_msg naming the charge it was given (its id, if the charge JSON has one).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String chargeId = "";
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        if (charge != null) {
            try {
                chargeId = new JSONObject(charge).optString("id", "");
            } catch (JSONException e) {
                chargeId = "";
            }
        }

        Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        data.putExtra("error_msg", "本机没有可用的支付服务，未付款");
        data.putExtra("extra_msg", chargeId);
        setResult(RESULT_OK, data);
        finish();
    }
}
