/*
 * Binds WalletActivity's two payment buttons, alipay and wechat, from its layout by id. It throws
 * if either view is missing and nulls both fields on unbind.
 */
package net.evvera.android.bu.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
  }

  @Override public void unbind(T target) {
    target.alipay = null;
    target.wechat = null;
  }
}
