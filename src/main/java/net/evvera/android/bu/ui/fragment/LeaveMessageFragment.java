/*
 * Fragment listing comments: initView attaches a LeaveMsgAdapter to the RecyclerView, initData
 * asks LeaveMsgPresenter for one page using the default page size and index, and the presenter's
 * results come back through refreshDatas, which replaces the adapter's contents.
 */
package net.evvera.android.bu.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.bu.Constants;
import net.evvera.android.bu.R;
import net.evvera.android.bu.adapter.LeaveMsgAdapter;
import net.evvera.android.bu.model.Comment;
import net.evvera.android.bu.presenter.LeaveMsgPresenter;
import net.evvera.android.bu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.view.ILeaveMessage;

public class LeaveMessageFragment extends MVPBaseFragment<ILeaveMessage,LeaveMsgPresenter>
        implements ILeaveMessage {

    private WeakReference<LeaveMessageFragment> weakReference;

    private LeaveMsgAdapter mLeaveMsgAdapter;

    @Bind(R.id.recyclerview_leave_msg)
    RecyclerView recyclerviewLeaveMsg;

    @Override
    protected LeaveMsgPresenter createPresenter() {
        return new LeaveMsgPresenter();
    }

    @Override
    protected void initData() {
        // Only the default page is requested here; nothing in this class asks for further pages.
        presenter.getPostComments(Constants.DEFAULT_PAGE_SIZE,Constants.DEFAULT_PAGE_INDEX);
    }

    @Override
    protected void initView() {
        mLeaveMsgAdapter = new LeaveMsgAdapter(getActivity());
        recyclerviewLeaveMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerviewLeaveMsg.setAdapter(mLeaveMsgAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_message;
    }

    @Override
    protected void setListener() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerviewLeaveMsg once the view is gone, so later callbacks must not reach the
        // list.
        ButterKnife.unbind(this);
    }

    @Override
    public void refreshDatas(List<Comment> datas) {
        // Depends on initView having created mLeaveMsgAdapter.
        mLeaveMsgAdapter.refreshDatas(datas);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<LeaveMessageFragment> getWeakReference() {
        // Created once and reused, so every call returns the same reference to this fragment.
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}
