/*
 * Lifecycle template for activities without a presenter: onCreate sets the layout, prepares a
 * hidden loading dialog and then calls initViewAndData, while onResume calls initListener on every
 * return to the screen. Subclasses show and hide the shared dialog, and onDestroy dismisses it.
 */
package net.evvera.android.bu.ui.activity.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取布局文件，解析layout
        setContentView();
        // The dialog is created before initViewAndData so subclass setup can already show it.
        initProgressDialog();
        // 初始化布局和数据
        initViewAndData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //绑定组件的监听
        initListener();
    }

    @Override
    protected void onDestroy() {
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    //设置布局
    protected abstract void setContentView();

    //初始化布局和数据
    protected abstract void initViewAndData();

    //设置组件相应
    protected abstract void initListener();

    //导航栏返回键
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow simply finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Loading的初始状态
     */
    private void initProgressDialog() {
        View rootView = getWindow().getDecorView();
        ViewGroup vg = (ViewGroup) rootView;
        if (vg != null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("努力加载中......");
            //初始设为不显示
            mProgressDialog.dismiss();
        }
    }

    /**
     * 显示加载动画
     */
    protected void showProgressDialog() {
        // Called directly, so callers must already be on the UI thread.
        mProgressDialog.show();
    }

    /**
     * 隐藏加载动画
     */
    protected void hideProgressDialog() {
        // hide keeps the dialog for a later show; only onDestroy dismisses it.
        mProgressDialog.hide();
    }
}
