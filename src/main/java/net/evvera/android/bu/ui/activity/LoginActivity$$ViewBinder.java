/*
 * Fills a LoginActivity's widget fields from a view hierarchy and clears them again. bind looks up
 * nine ids through the Finder and casts each found view to its field's type. unbind sets the same
 * nine fields back to null, so the activity stops holding those widgets.
 */
package net.evvera.android.bu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

/**
 * The bound on T lets this binder also serve subclasses of LoginActivity, writing to the
 * package-visible fields they inherit.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the field description, when the hierarchy in source has
        // no view with this id, so every id used below must exist in that layout.
        view = finder.findRequiredView(source, R.id.btn_go_register, "field 'btnGoRegister'");
        // castView converts the view to the field's declared type, here TextView, and fails with
        // the same description if the view is of an incompatible class.
        target.btnGoRegister = finder.castView(view, R.id.btn_go_register, "field 'btnGoRegister'");
        view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
        target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
        view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
        target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view = finder.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd'");
        target.btnForgetPwd = finder.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'");
        view = finder.findRequiredView(source, R.id.img_btn_wechat, "field 'imgBtnWechat'");
        target.imgBtnWechat = finder.castView(view, R.id.img_btn_wechat, "field 'imgBtnWechat'");
        view = finder.findRequiredView(source, R.id.img_btn_weibo, "field 'imgBtnWeibo'");
        target.imgBtnWeibo = finder.castView(view, R.id.img_btn_weibo, "field 'imgBtnWeibo'");
        view = finder.findRequiredView(source, R.id.img_btn_qq, "field 'imgBtnQq'");
        target.imgBtnQq = finder.castView(view, R.id.img_btn_qq, "field 'imgBtnQq'");
        view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
        target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity must not touch these fields until bind runs again, or it will
        // meet nulls.
        target.btnGoRegister = null;
        target.editPhone = null;
        target.editPwd = null;
        target.btnLogin = null;
        target.btnForgetPwd = null;
        target.imgBtnWechat = null;
        target.imgBtnWeibo = null;
        target.imgBtnQq = null;
        target.imgLogo = null;
    }
}
