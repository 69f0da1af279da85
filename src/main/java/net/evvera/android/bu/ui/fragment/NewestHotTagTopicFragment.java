/*
 * Shows a vertical list of posts for one tag or one topic. It loads the list through
 * NewestHotTagTopicPresenter the first time each new view resumes. onCreateView builds a fresh
 * adapter with each view. onResume reads the tag or topic kind, its id and the order type from the
 * arguments and passes them to the presenter. The presenter delivers the posts back through
 * initRecyclerData. The fragment also gives out one cached WeakReference to itself.
 */
package net.evvera.android.bu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.adapter.NewestHotTagTopicAdapter;
import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.presenter.NewestHotTagTopicPresenter;
import net.evvera.android.bu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.bu.view.INewestHotTagTopicView;

public class NewestHotTagTopicFragment extends MVPBaseFragment<INewestHotTagTopicView, NewestHotTagTopicPresenter> implements INewestHotTagTopicView {
    @Bind(R.id.recyclerview_newest)
    RecyclerView recyclerviewNewest;

    private WeakReference<NewestHotTagTopicFragment> weakReference;
    private NewestHotTagTopicAdapter adapter;

    /**
     * Ensures the list is loaded only once per view: each new view has a fresh, empty adapter, so
     * the flag is set again when the view's state is restored.
     */
    private boolean isFirstOpen = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new adapter is made for each view, so posts loaded into an earlier view are not
        // carried over.
        View view = inflater.inflate(R.layout.fragment_newest, container, false);
        ButterKnife.bind(this, view);
        recyclerviewNewest.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewestHotTagTopicAdapter(getActivity());
        recyclerviewNewest.setAdapter(adapter);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onCreateView, also when a rotation or the back stack brings a new view.
        isFirstOpen = true;

    }

    @Override
    public void onResume() {
        super.onResume();
        // "tagPage" maps to type 0 and "topicPage" to type 1. For example, topicPage with id 42
        // and orderType 1 calls presenter.initData(1, 42, 1). Any other value loads nothing and
        // leaves isFirstOpen true, so the check runs again on every resume. The arguments must be
        // set, because getArguments() is dereferenced.
        if (isFirstOpen) {
            if (TextUtils.equals(getArguments().getString("tagOrTopic"), "tagPage")) {
                int orderType = getArguments().getInt("orderType");
                presenter.initData(0, getArguments().getLong("tagOrTopicId"), orderType);
                isFirstOpen = false;
            } else if (TextUtils.equals(getArguments().getString("tagOrTopic"), "topicPage")) {
                int orderType = getArguments().getInt("orderType");
                presenter.initData(1, getArguments().getLong("tagOrTopicId"), orderType);
                isFirstOpen = false;
            }
        }
    }

    @Override
    protected NewestHotTagTopicPresenter createPresenter() {
        return new NewestHotTagTopicPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the layout is inflated in onCreateView.
        return 0;
    }


    @Override
    protected void setListener() {

    }

    @Override
    public void initRecyclerData(List<Post> datas) {
        // Passes the presenter's posts to the adapter built in onCreateView. The adapter is null
        // before the first view exists.
        adapter.addDatas(datas);
    }


    @Override
    public WeakReference<NewestHotTagTopicFragment> getWeakReference() {
        // Created on first request and then reused, so the presenter always receives the same
        // reference object.
        if (weakReference == null) {
            weakReference = new WeakReference<NewestHotTagTopicFragment>(this);
        }
        return weakReference;
    }

    @Override
    public void showToast(String content) {

    }

}
