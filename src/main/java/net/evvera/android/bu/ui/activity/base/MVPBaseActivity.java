package net.evvera.android.bu.ui.activity.base;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.message.PushAgent;

import net.evvera.android.bu.BUApplication;
import net.evvera.android.bu.presenter.base.BasePresenter;

//V 是页面的视图接口，T 是对应的Presenter
public abstract class MVPBaseActivity<V,T extends BasePresenter<V>> extends AppCompatActivity {

    /**
     * Created and attached in onCreate, then detached in onDestroy and on the home button.
     */
    protected T presenter;
    private ProgressDialog mProgressDialog;

    /**
     * A request belongs to the screen that last began to show (onCreate, onResume) when it was
     * queued: this screen's are those with sequence numbers between [0] and [1] of its array.
     */
    private final int[] requests = {0, Integer.MAX_VALUE};
    private static int[] showing;

    /** From now on the queued requests are those of the screen with this array; returns now. */
    public static int showing(int[] requests) {
        int now = BUApplication.getRequestQueue().getSequenceNumber();
        if (showing != null && showing != requests) showing[1] = now;
        requests[1] = Integer.MAX_VALUE;
        showing = requests;
        return now;
    }

    /** Cancels the screen's own queued requests, so no callback reaches its destroyed view. */
    public static void cancelRequests(final int[] requests) {
        BUApplication.getRequestQueue().cancelAll(r -> r.getSequence() > requests[0] && r.getSequence() < requests[1]);
    }

    /**
     * 回到当前Activity时回调，子类重写以刷新页面
     */
    protected void refreshWhenBackToActivity(){}

    /**
     * 当前Activity将要处于不可见时回调
     */
    protected void lightSave(){}

    /**
     * 先setContentView(),ButterKnife.bind(this);之后就可以用注解找到控件，然后创建P,绑定V,初始化progressDialog,
     * 获取数据，初始化View
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout is set before ButterKnife.bind so @Bind fields resolve.
        // The presenter is attached before initData and initView so subclasses can use it there.
        super.onCreate(savedInstanceState);
        requests[0] = showing(requests);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //获取布局文件，解析layout
        setContentView();

		//ButterKnife给组件绑定id
        ButterKnife.bind(this);

        //创建P
        presenter = createPresenter();
        //绑定V
        presenter.attachView((V) this);

        //初始化Loading
        initProgressDialog();
        // 初始化一些数据，获取Intent中的数据
        initData();
        //初始化View
        initView(savedInstanceState);

        //友盟推送统计
        PushAgent.getInstance(this).onAppStart();
    }

    //创建P
    protected abstract T createPresenter();

    //设置布局
    protected abstract void setContentView();

    // 初始化一些数据，主要是解析Intent中的数据
    protected abstract void initData();

    //初始化View
    protected abstract void initView(Bundle savedInstanceState);

    //设置组件相应
    protected abstract void setListener();

    //回到当前页面时，绑定监听并刷新视图
    @Override
    protected void onResume() {
        super.onResume();
        showing(requests);
        // setListener runs on every resume, so subclass listeners are reassigned each time the
        // activity comes back.
        setListener();
        refreshWhenBackToActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lightSave();
    }

    //回收资源
    //  包括 Loading动画 Presenter ButterKnife 和未完成的网络请求
    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away so the dialog window is not leaked.
        mProgressDialog.dismiss();
        presenter.detachView();
        ButterKnife.unbind(this);
        // Only this screen's: the screen now showing may already have queued its own.
        cancelRequests(requests);
        super.onDestroy();
    }

    //导航栏返回键 点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Detached before finish so late presenter callbacks do not reach the closing view.
            // onDestroy detaches again.
            presenter.detachView();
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
        }
    }

    /**
     * 显示加载动画
     */
    protected void showProgressDialog() {
        //必须运行在UI线程，调用方可能不在UI线程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.show();
            }
        });
    }

    /**
     * 隐藏加载动画
     */
    protected void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // hide() keeps the dialog for reuse, and onDestroy dismisses it.
                mProgressDialog.hide();
            }
        });
    }

    /**
     * 显示加载动画(先更换动画内容，再显示)
     */
    protected void showProgressDialog(final String showContent) {
        //必须运行在UI线程，调用方可能不在UI线程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The new message stays for later showProgressDialog() calls made without a
                // message.
                mProgressDialog.setMessage(showContent);
                mProgressDialog.show();
            }
        });
    }

}
