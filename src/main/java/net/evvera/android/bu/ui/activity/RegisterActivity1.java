/*
 * Runs the first registration step, where the user types a phone number. The base activity's hooks
 * create a RegisterPresenter and load the layout. setListener wires the next-step button to the
 * presenter's getValidateCode, and the presenter reaches the screen through the IRegisterView
 * methods below. The back key opens the login screen and closes this one.
 */
package net.evvera.android.bu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.bu.Constants;
import net.evvera.android.bu.R;
import net.evvera.android.bu.presenter.RegisterPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.view.IRegisterView;

/**
 * 注册第一步 输入电话号码
 */
public class RegisterActivity1 extends MVPBaseActivity<IRegisterView, RegisterPresenter> implements IRegisterView, Constants {

    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.btn_next_step)
    Button btnNextStep;

    private WeakReference<Activity> weakReference;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

        btnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getValidateCode();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here, and repeats from a held key go
        // to the default handling. Returning true consumes the event so the default back behaviour
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPhoneNumber() {
        return editPhone.getText().toString();
    }

    /**
     * This step has no code or password field, so both of these getters return null to any caller
     * on this screen.
     */
    @Override
    public String getValidateCode() {
        return null;
    }

    @Override
    public String getPassWord() {
        return null;
    }

    @Override
    public void showLoadingProgressDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingProgressDialog() {

        hideProgressDialog();
    }

    @Override
    public void showToast(String content) {

        ToastUtils.showShort(getApplicationContext(), content);
    }

    /**
     * Created once on the first call and reused, so every caller receives the same reference
     * object.
     */
    @Override
    public WeakReference<Activity> getWeakReference() {

        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}
