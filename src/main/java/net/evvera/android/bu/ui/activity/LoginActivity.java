/*
 * Login screen that takes a phone number and password and offers WeChat, Weibo and QQ sign-in,
 * handing the work to a LoginPresenter. Clicks from the wired widgets go through one onClick
 * switch to presenter methods. The presenter reads input back through getPhoneNumber and
 * getPassWord and reports through showToast and the progress-dialog methods. Results from the QQ
 * and Weibo sign-in screens come back in onActivityResult and are passed to the callback or
 * handler the presenter holds.
 */
package net.evvera.android.bu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;

import net.evvera.android.bu.R;
import net.evvera.android.bu.presenter.LoginPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.view.ILoginView;

public class LoginActivity extends MVPBaseActivity<ILoginView, LoginPresenter> implements ILoginView, View.OnClickListener {

    /**
     * Filled by LoginActivity$$ViewBinder from the ids named here; they stay null until that
     * binder has run.
     */
    @Bind(R.id.btn_go_register)
    TextView btnGoRegister;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_forget_pwd)
    TextView btnForgetPwd;
    @Bind(R.id.img_btn_wechat)
    ImageButton imgBtnWechat;
    @Bind(R.id.img_btn_weibo)
    ImageButton imgBtnWeibo;
    @Bind(R.id.img_btn_qq)
    ImageButton imgBtnQq;
    @Bind(R.id.img_logo)
    ImageView imgLogo;

    /**
     * Created on first call to getWeakReference and reused afterwards, so every caller receives
     * the same reference object, which does not keep the activity alive.
     */
    private WeakReference<LoginActivity> weakReference;

    /**
     * 绑定presenter
     */
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * 绑定ContentView
     */
    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // A long press on the logo switches the presenter to its test environment; returning true
        // marks the long press as handled.
        imgLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                presenter.setTestEnvironment();
                return true;
            }
        });

        // These six widgets share this activity's onClick, which tells them apart by view id.
        btnGoRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnForgetPwd.setOnClickListener(this);
        imgBtnWechat.setOnClickListener(this);
        imgBtnWeibo.setOnClickListener(this);
        imgBtnQq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_register:
                // Login is replaced by the registration screen: finish removes this activity, so
                // Back from registration does not return here.
                this.startActivity(new Intent(this, RegisterActivity1.class));
                this.finish();
                break;
            case R.id.btn_login:
                presenter.loginByPhone();
                break;
            case R.id.img_btn_wechat:
                presenter.regiterByWeChat();
                break;
            case R.id.img_btn_weibo:
                presenter.registerByWeibo();
                break;
            case R.id.img_btn_qq:
                presenter.loginByQQ();
                break;
        }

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
    public String getPhoneNumber() {
        // Returns the field's raw text, which may be empty; no trimming or checking happens here.
        return editPhone.getText().toString();
    }

    @Override
    public String getPassWord() {
        return editPwd.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ登录回调
        if (requestCode == Tencent.REQUEST_LOGIN ||
                requestCode == Tencent.REQUEST_API) {
            // Both Tencent request codes go to the SDK together with the presenter's QQ callback,
            // which receives the result of the sign-in screen.
            Tencent.onActivityResultData(requestCode, resultCode, data, presenter.getQQLoginCallback());
        }
        //微博登录回调
        if (requestCode == SsoHandler.REQUEST_CODE_SSO_AUTH) {
            // A Weibo result is forwarded only on RESULT_OK and only when the presenter already
            // holds an SSO handler; any other outcome stops here.
            if (resultCode == RESULT_OK) {
                if (presenter.getWeiboSsoHandler() != null) {
                    presenter.getWeiboSsoHandler().authorizeCallBack(requestCode, resultCode, data);
                }
            }
        }
        // Runs for every request code after the SDK hand-offs, so results this activity does not
        // handle still reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(this.getApplicationContext(), content);
    }

    @Override
    public WeakReference<LoginActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

}
