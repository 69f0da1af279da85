/*
 * Fragment showing a list of bounties: initView attaches an AskAdapter with a vertical linear
 * layout, initData asks AskPresenter for the questions, and the presenter's results arrive at
 * refreshRecyclerView, which replaces the adapter's data.
 */
package net.evvera.android.bu.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.adapter.AskAdapter;
import net.evvera.android.bu.model.Bounty;
import net.evvera.android.bu.presenter.AskPresenter;
import net.evvera.android.bu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.view.IAskView;

public class AskFragment extends MVPBaseFragment<IAskView,AskPresenter> implements IAskView {

    private WeakReference<AskFragment> weakReference;

    private AskAdapter mAskAdapter;

    @Bind(R.id.recyclerview_ask)
    RecyclerView recyclerviewAsk;

    @Override
    protected AskPresenter createPresenter() {
        return new AskPresenter();
    }

    @Override
    protected void initData() {
        presenter.receiveQuetion(true);
    }

    @Override
    protected void initView() {
        mAskAdapter = new AskAdapter(getActivity());
        recyclerviewAsk.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerviewAsk.setAdapter(mAskAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<AskFragment> getWeakReference() {
        // Made on the first call and reused, so every caller gets the same reference to this
        // fragment.
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed nulls recyclerviewAsk, so code running after this
        // point must not touch the list.
        ButterKnife.unbind(this);
    }

    @Override
    public void refreshRecyclerView(List<Bounty> datas) {
        // Needs initView to have run first, because mAskAdapter is only created there.
        mAskAdapter.refreshDatas(datas);
    }
}
