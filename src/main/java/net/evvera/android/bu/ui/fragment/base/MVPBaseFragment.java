/*
 * Base class that joins a fragment to its presenter through fixed lifecycle steps. onCreate builds
 * the presenter from createPresenter, attaches this fragment as its view, prepares a progress
 * dialog and calls initData. onCreateView inflates getLayoutId, binds Butter Knife fields and then
 * calls initView. onResume calls setListener and the refresh hook, and onPause calls
 * saveDataLight. A two-slot requests array is passed to MVPBaseActivity.showing on create and
 * resume and to cancelRequests when the view is destroyed.
 */
package net.evvera.android.bu.ui.fragment.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;

public abstract class MVPBaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    protected T presenter;
    protected boolean isFirst = true;
    private ProgressDialog mProgressDialog;
    private View mRootView;
    /** This fragment's requests, as in MVPBaseActivity. */
    private final int[] requests = {0, Integer.MAX_VALUE};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value returned at create time is kept in slot 0. The call in onResume discards its
        // return.
        requests[0] = MVPBaseActivity.showing(requests);
        presenter = createPresenter();
        // The subclass must itself implement V, since the presenter receives this fragment as its
        // view.
        presenter.attachView((V) this);
        initProgressDialog();
        // initData runs before any view exists, so subclasses cannot use bound fields there.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(),container,false);
        // Binding comes before initView so that the @Bind fields are already set when initView
        // uses them.
        ButterKnife.bind(this,mRootView);
        initView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MVPBaseActivity.showing(requests);
        // Runs on every resume, so listeners are set again each time the fragment comes back.
        setListener();
        refreshWhenBackToFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveDataLight();
    }

    @Override
    public void onDestroyView() {
        // Only this fragment's: a tab coming in may already have queued its own.
        MVPBaseActivity.cancelRequests(requests);
        // Unbinding sets the bound view fields to null, so they must not be used after this point.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract int getLayoutId();

    protected abstract void setListener();

    protected abstract T createPresenter();

    private void initProgressDialog() {
        View rootView = getActivity().getWindow().getDecorView();
        ViewGroup vg = (ViewGroup) rootView;
        if (vg != null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("努力加载中......");
        }
    }

    protected void showProgressDialog() {
        // Posting to the UI thread lets subclasses call this from background work. It needs the
        // fragment to still have an activity.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.show();
            }
        });
    }

    protected void hideProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding keeps the dialog for reuse. It is only dismissed in onDestroy.
                mProgressDialog.hide();
            }
        });
    }

    protected void showProgressDialog(final String showContent) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The new message is never reset, so a later showProgressDialog() with no argument
                // shows it again.
                mProgressDialog.setMessage(showContent);
                mProgressDialog.show();
            }
        });
    }

    /**
     * Empty by default. It is called on every pause for subclasses that need to keep state.
     */
    protected void saveDataLight(){ }

    /**
     * 当从其他页面返回时刷新该页面
     */
    protected void refreshWhenBackToFragment() { }
}
