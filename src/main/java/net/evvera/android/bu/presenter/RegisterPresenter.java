/*
 * Drives the first three steps of phone registration: each step reads input from the
 * IRegisterView, checks it with VerifyUtils, then opens the next screen and finishes the current
 * one. The phone number and, later, the SMS code and password are carried forward as Intent extras
 * under the PHONE_NUMBER, VALIDATE_CODE and PASS_WORD keys. Each later screen's view must
 * therefore still report the values gathered earlier. The first two steps go through the
 * LoginRegisterApi singleton and move on only in its success callback, while the password step
 * checks only the length, locally.
 */
package net.evvera.android.bu.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.evvera.android.bu.Constants;
import net.evvera.android.bu.R;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.LoginRegisterApi;
import net.evvera.android.bu.ui.activity.RegisterActivity2;
import net.evvera.android.bu.ui.activity.RegisterActivity3;
import net.evvera.android.bu.ui.activity.RegisterActivity4;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.VerifyUtils;
import net.evvera.android.bu.view.IRegisterView;

public class RegisterPresenter extends BasePresenter<IRegisterView> implements Constants {

    LoginRegisterApi mLoginRegisterApi;

    public RegisterPresenter() {
        mLoginRegisterApi = LoginRegisterApi.getInstance();
    }

    //获取验证码
    public void getValidateCode() {
        final String phoneNumber = getView().getPhoneNumber();
        // The callbacks below capture this context and cast it to Activity to finish it, so the
        // view must hand out an Activity here.
        final Context context = getView().getWeakReference().get();
        // When the filter rejects the number, no request is sent and no dialog is shown, and this
        // method itself shows no message.
        if (VerifyUtils.phoneNumberFilter(phoneNumber)) {
            getView().showLoadingProgressDialog();
            mLoginRegisterApi.getVerifyCodeForRegister(phoneNumber, new WebAccessResponseWrapper() {
                // The next screen opens only once the code was sent; a failure shows why.
                @Override
                public void OnSuccess() {
                    ToastUtils.showShort(context.getString(R.string.plzWaitVerifyMessage));
                    Intent intent = new Intent(context, RegisterActivity2.class);
                    intent.putExtra(PHONE_NUMBER, phoneNumber);
                    context.startActivity(intent);
                    ((Activity)context).finish();
                }

                @Override
                public void OnFailure() {
                    ToastUtils.showShort(context, getMessage());
                }

                @Override
                public void OnComplete() {
                    // Closes the loading dialog that was opened just before the request was sent.
                    getView().hideLoadingProgressDialog();
                }
            });
        }
    }

    //短信验证（1）完成按钮
    public void finishValidateCode() {
        final Context context = getView().getWeakReference().get();

        // The success callback reads the number and code from the view again, so it forwards what
        // the fields hold at that moment, not values taken here.
        if (VerifyUtils.isVerifyCodeReachLength(getView().getValidateCode())) {
            mLoginRegisterApi.validateSMSCode(getView().getPhoneNumber(), getView().getValidateCode(), new WebAccessResponseWrapper() {
                @Override
                public void OnSuccess() {
                    Intent intent = new Intent(context, RegisterActivity3.class);
                    intent.putExtra(PHONE_NUMBER, getView().getPhoneNumber());
                    intent.putExtra(VALIDATE_CODE, getView().getValidateCode());
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }

                @Override
                public void OnFailure() {
                    ToastUtils.showShort(context, getMessage());
                }
            });
        } else {
            ToastUtils.showShort(context, context.getString(R.string.verifyCodeNotReachLength));
        }
    }

    //短信验证（2）完成按钮
    public void finishPassWord() {
        final Context context = getView().getWeakReference().get();
        String passWord = getView().getPassWord();
        //验证密码长度是否达到要求
        if (VerifyUtils.isPassWordReachLength(passWord)) {
            //将第一第二层验证方式传过来页面；
            Intent intent = new Intent(context, RegisterActivity4.class);
            // Only the password length was checked, so the number and code are forwarded to the
            // fourth screen exactly as the view reports them, with no fresh check.
            intent.putExtra(PHONE_NUMBER, getView().getPhoneNumber());
            intent.putExtra(VALIDATE_CODE, getView().getValidateCode());
            intent.putExtra(PASS_WORD, passWord);
            context.startActivity(intent);
            ((Activity) context).finish();

        } else {
            ToastUtils.showShort(context, context.getString(R.string.passwordNotReachLength));
        }
    }


}
