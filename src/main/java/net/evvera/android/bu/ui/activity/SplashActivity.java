/*
 * Splash screen view: it hands the activity_splash layout and a new SplashPresenter to its MVP
 * base class, starts the presenter from initView, and gives out a weak reference to itself through
 * the view interface.
 */
package net.evvera.android.bu.ui.activity;

import android.os.Bundle;

import java.lang.ref.WeakReference;

import net.evvera.android.bu.R;
import net.evvera.android.bu.presenter.SplashPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.view.ISplashView;

/**
 * Launcher screen. The presenter decides whether the login screen or the home screen follows.
 */
public class SplashActivity extends MVPBaseActivity<ISplashView, SplashPresenter> implements ISplashView {

    private WeakReference<SplashActivity> weakReference;

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter.init();
    }

    @Override
    protected void setListener() {

    }

    /**
     * Made on the first request and reused after that, so every caller gets the same reference,
     * and being weak it does not keep the activity alive.
     */
    @Override
    public WeakReference<SplashActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}
