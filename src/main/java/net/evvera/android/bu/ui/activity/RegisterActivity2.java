/*
 * Runs the verification-code step of registration around one button whose tag picks its role: tag
 * 0 requests a code, tag 1 hands the typed code to the presenter. A TimeCounter countdown, started
 * in initView, shows the remaining seconds on the disabled button, and when it ends
 * buttonStateSwitch re-enables it. Typing into the code field switches the tag to 1 and forces the
 * enabled "next step" state. btnNextStep, timeCounter and phoneNumber are shared by all these
 * paths.
 */
package net.evvera.android.bu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.bu.Constants;
import net.evvera.android.bu.R;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.presenter.RegisterPresenter;
import net.evvera.android.bu.service.LoginRegisterApi;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IRegisterView;

public class RegisterActivity2 extends MVPBaseActivity<IRegisterView,RegisterPresenter> implements IRegisterView,Constants,View.OnClickListener,TextWatcher{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.edit_verify_code)
    EditText editVerifyCode;
    @Bind(R.id.btn_next_step)
    Button btnNextStep;
    private WeakReference<Activity> weakReference;
    private TimeCounter timeCounter;
    private String phoneNumber;
    /**
     * Shared instance from LoginRegisterApi.getInstance(), used by onClick to request the code.
     */
    private LoginRegisterApi service=LoginRegisterApi.getInstance();

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    /**
     * 设置屏幕布局
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register2);
    }

    /**
     * 初始化页面的数据
     */
    @Override
    protected void initData() {
       // Read once here; initView shows it and onClick sends it with the code request.
       phoneNumber=getIntent().getStringExtra("phoneNumber");
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Depends on initData having set phoneNumber before this runs.
        ViewUtils.initSimpleToolbar(this,toolbar,"");
        tvPhoneNumber.setText("+86 "+phoneNumber);
        // Starts in get-code mode (tag 0) and disabled while the first countdown runs; onFinish
        // enables it.
        btnNextStep.setEnabled(false);
        btnNextStep.setTag(0);
        // Counts down DELAY_GET_VERIFY_CODE milliseconds, writing the seconds left onto
        // btnNextStep every 1000 ms.
        timeCounter = new TimeCounter(DELAY_GET_VERIFY_CODE,1000,btnNextStep);
        timeCounter.start();
        editVerifyCode.addTextChangedListener(this);
    }

    /**
     * 设置监听器
     */
    @Override
    protected void setListener() {
        btnNextStep.setOnClickListener(this);
    }


    /**
     * 设置返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 handles only the first back event, so holding the key starts
        // LoginActivity once; back leads to login, not the previous step.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown goes on while the user reads the SMS elsewhere; it ends with the screen.
        timeCounter.cancel();
    }

    /**
     * 监听器的具体实现
     */
    @Override
    public void onClick(View v) {
        // getTag returns an Object, so equals(0) compares with a boxed Integer 0; tag 1 takes the
        // else branch.
        if (v.getTag().equals(0)) {
            switch (v.getId()) {
                case R.id.btn_next_step:
                    // Clicks arrive only while the button is enabled, so on success
                    // buttonStateSwitch greys it, restarts the countdown from the full delay and
                    // disables it; on failure only a toast shows.
                    service.getVerifyCodeForRegister(phoneNumber, new WebAccessResponseWrapper() {
                        @Override
                        public void OnSuccess() {
                            buttonStateSwitch(btnNextStep);
                        }

                        @Override
                        public void OnFailure() {
                            ToastUtils.showShort(getMessage());
                        }
                    });
                    break;
            }
        } else {
            // Tag 1: a code has been typed, and the presenter can read it through getValidateCode.
            presenter.finishValidateCode();
        }

    }

    @Override
    public String getPhoneNumber() {
        return getIntent().getStringExtra("phoneNumber");
    }

    @Override
    public String getValidateCode() {
        return editVerifyCode.getText().toString();
    }

    @Override
    public String getPassWord() {
        return null;
    }

    @Override
    public void showLoadingProgressDialog() {

    }

    @Override
    public void hideLoadingProgressDialog() {

    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(),content);
    }

    @Override
    public WeakReference<Activity> getWeakReference() {
        if(weakReference == null){
            weakReference = new WeakReference<Activity>(this);
        }
        return weakReference;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // start is the index where the change begins, so typing one digit at a time fires this on
        // the fourth digit (start 3); deleting the fourth character also begins at 3 and fires it.
        if (start == 3) {
            btnNextStep.setTag(1);
            // Disabled first, so buttonStateSwitch always cancels the countdown and shows an
            // enabled "next step", whether or not the countdown had ended.
            btnNextStep.setEnabled(false);
            buttonStateSwitch(btnNextStep);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 按钮的状态总共有三种，一种是可点击，一种是不可点击，一种是点击后的状态，这里的两个分支体现
     * 了两种变换。第一种是当点击后，按钮变成不可点击的状态。第二种是倒计时结束后，按钮变成可点击的状态。
     * 当倒计时结束后，按钮有两种状态，一种是点击了获取验证码，一种是点击了下一步
     */
    private void buttonStateSwitch(Button button){
        // When enabled, as after a successful get-code click, the button greys, the countdown
        // restarts and clicks are blocked until onFinish.
        if (button.isEnabled()){
            button.setBackgroundResource(R.drawable.shape_btn_grey);
            timeCounter.start();
            button.setEnabled(false);
        }else {
            // Disabled: the countdown ended or onTextChanged forced this path. Tag 0 offers to
            // request the code again, tag 1 shows the next-step text; both stop the timer and
            // enable the button.
            switch ((int) button.getTag()){
                case 0:
                    timeCounter.cancel();
                    button.setBackgroundResource(R.drawable.shape_btn_pink);
                    button.setText(getString(R.string.getVerifyCodeAgain));
                    button.setEnabled(true);
                    break;
                case 1:
                    timeCounter.cancel();
                    button.setBackgroundResource(R.drawable.shape_btn_pink);
                    button.setText(getString(R.string.nextStep));
                    button.setEnabled(true);
                    break;
            }

        }
    }

    /**
     * 自定义CountDownTimer类
     */
    private class TimeCounter extends CountDownTimer {
       private Button button;

        public TimeCounter(long millisInFuture, long countDownInterval,Button button) {
            super(millisInFuture, countDownInterval);
            this.button=button;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 59400 ms left shows "59".
            button.setText(String.valueOf(millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            // The button is still disabled here, so buttonStateSwitch enables it in its tag 0 or
            // tag 1 form.
            buttonStateSwitch(button);
        }
    }


}
