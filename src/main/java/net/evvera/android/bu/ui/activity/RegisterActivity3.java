/*
 * Handles the password step of registration. A button click calls the presenter's finishPassWord;
 * the IRegisterView getters expose the phone number and validation code from the launching
 * Intent's extras and the password typed into the edit field. Back goes to LoginActivity, not the
 * previous step.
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
import net.evvera.android.bu.view.IRegisterView;

public class RegisterActivity3 extends MVPBaseActivity<IRegisterView,RegisterPresenter> implements IRegisterView,Constants {
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.btn_next_step)
    Button btnNextStep;
    private WeakReference<Activity> weakReference;
    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register3);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // Every click goes straight to the presenter; nothing here checks the password field
        // first.
        btnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.finishPassWord();

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled, so holding the key does not launch
        // LoginActivity repeatedly.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPhoneNumber() {
        // Returns null if the launching Intent has no "phoneNumber" extra; getValidateCode behaves
        // the same for "validateCode".
        return getIntent().getStringExtra("phoneNumber");
    }

    @Override
    public String getValidateCode() {
        return getIntent().getStringExtra("validateCode");
    }

    @Override
    public String getPassWord() {
        // Read on each call, so the current text is returned.
        return editPassword.getText().toString();
    }

    @Override
    public void showLoadingProgressDialog() {

    }

    @Override
    public void hideLoadingProgressDialog() {

    }

    @Override
    public void showToast(String content) {

    }

    @Override
    public WeakReference<Activity> getWeakReference() {
        // Created on the first call and reused, so every caller gets the same reference object.
        if (weakReference == null) {
            weakReference = new WeakReference<Activity>(this);
        }
        return weakReference;
    }

}
