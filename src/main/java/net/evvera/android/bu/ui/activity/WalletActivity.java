/*
 * Starts a wallet top-up through one of two payment channels and reports the outcome. Each button
 * asks WalletApi.topUp for a charge, passing 10000 and its channel name. On success, the charge
 * text from the response's "Content" field goes to a payment screen that is started for a result.
 * onActivityResult matches REQUEST_CODE_PAYMENT, shows what the payment screen returned, and
 * closes the wallet when the result is "success".
 */
package net.evvera.android.bu.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.bu.R;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.presenter.WalletPresenter;
import net.evvera.android.bu.service.WalletApi;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.view.IWalletView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包Activity for charging for user
 */
public class WalletActivity extends MVPBaseActivity<IWalletView, WalletPresenter> implements IWalletView {

    public static final int REFRESH_MONEY_SUM =
            1;

    /**
     * onActivityResult uses this code to tell the payment screen's reply apart from other results.
     */
    public static final int REQUEST_CODE_PAYMENT = 100;

    @Bind(R.id.alipay)
    Button alipay;
    @Bind(R.id.wechat)
    Button wechat;
    private WeakReference<WalletActivity> weakReference;

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_wallet);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WalletApi is reached through its shared instance. The wrapper below is called
                // back with the outcome of the request.
                WalletApi walletApi = WalletApi.getInstance();
                walletApi.topUp(10000, "alipay", new WebAccessResponseWrapper() {
                    @Override
                    public void OnSuccess() {
                        Intent intent = new Intent();
                        String packageName = getPackageName();
                        // Both channels start the same explicit component: the class named by this
                        // app's package name plus ".wxapi.WXPayEntryActivity".
                        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                        intent.setComponent(componentName);
                        try {
                            // The response body must be JSON with a string field named "Content".
                            // If parsing fails or the field is missing, the JSONException is
                            // printed and no payment screen starts.
                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", new JSONObject(getRawRespContent()).getString("Content"));
                            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFailure() {
                        getMessage();
                    }
                });

            }
        });

        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletApi walletApi = WalletApi.getInstance();
                // Same flow as the alipay button; only the channel name "wx" differs.
                walletApi.topUp(10000, "wx", new WebAccessResponseWrapper() {
                    @Override
                    public void OnSuccess() {
                        Intent intent = new Intent();
                        String packageName = getPackageName();
                        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                        intent.setComponent(componentName);
                        try {
                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", new JSONObject(getRawRespContent()).getString("Content"));
                            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFailure() {
                        getMessage();
                    }
                });
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or with a result other than RESULT_OK, skip this
        // block and go straight to super.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // pay_result holds the outcome text. Exactly "success" shows the top-up toast and
                // finishes the activity.
                String result = data.getExtras().getString("pay_result");
                if (TextUtils.equals(result, "success")) {
                    ToastUtils.showShort("充值成功");
                    finish();
                }

                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息

                // The three values are joined with commas. For example, result "fail" with error
                // text "e" and no extra message gives "fail,e,null".
                ToastUtils.showShort(this, result + "," + errorMsg + "," + extraMsg);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(), content);
    }

    @Override
    public WeakReference<WalletActivity> getWeakReference() {
        // Created once and then reused, so every caller shares the same reference.
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}
