/*
 * Builds a post feed page the first time the page becomes visible to the user. Setup reads the
 * first Channel from the activity intent and the page type from the arguments. For each
 * POSTS_LIST1 section it adds a RecyclerView driven by RecommendAdapter, and for type 0 also a
 * filter tab row at the top. Scrolling to the end asks the adapter for another page, and a flag
 * blocks repeat requests until the adapter reports the load finished. A filter tab click stores
 * the filter and reloads the adapter with it, so later pages use the same filter.
 */
package net.evvera.android.bu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import net.evvera.android.bu.Constants;
import net.evvera.android.bu.LayoutConfig;
import net.evvera.android.bu.R;
import net.evvera.android.bu.adapter.RecommendAdapter;
import net.evvera.android.bu.model.Channel;
import net.evvera.android.bu.model.Section;
import net.evvera.android.bu.util.ScreenUtils;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.widget.FilterTabLayout;

public class RecommendFragmentAdvance extends Fragment {

    /**
     * Argument key for the page type. YanZuFragment puts the pager position here (0 or 1), and
     * only type 0 gets the filter tabs.
     */
    public static final String FRAGMENT_TYPE = "fragmentType";

    private ViewGroup mRootView;

    private RecommendAdapter mRecommendAdapter;

    private Channel mChannel;

    private int type;

    private List<Section> mSectionList;

    private LinearLayout mLinearLayout;

    private FilterTabLayout mFilterTabLayout;

    private NotifyFilterChangeListener filterChangeListener;

    /**
     * True while a page request is in flight. It is set in the scroll listener and cleared by the
     * adapter's load callback.
     */
    private boolean isLoaded = false;

    /**
     * Guards the one-time setup shared by setUserVisibleHint and onActivityCreated, so whichever
     * runs first does the work and the other skips it.
     */
    private boolean isFirst = true;

    /**
     * Current filter, empty until a tab is clicked. It is passed to every later loadMoreData call.
     */
    private String filter = "";

    private int getLayoutId() {
        return R.layout.fragment_recommend_advance;
    }

    private void initData() {
        // Takes element 0 of the "channelList" parcelable list, so the activity intent must carry
        // a non-empty list or this line throws.
        mChannel = (Channel) getActivity().getIntent().getParcelableArrayListExtra("channelList").get(0);
        type = getArguments().getInt(FRAGMENT_TYPE);
        mSectionList = mChannel.getSections();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and then returned again on later calls, so the views
        // added to it by initView are kept.
        if (mRootView == null) {
            mRootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
            mLinearLayout = (LinearLayout) mRootView.findViewById(R.id.linearlayout_container);
        }
        return mRootView;
    }

    private void initView(Bundle savedInstanceState) {

        // Both callers pass null, so this branch runs on each first setup.
        if (savedInstanceState == null) {
            for (Section item : mSectionList) {
                switch (item.getDisplayType()) {
                    case LayoutConfig.POSTS_LIST1: //推荐帖子
                        initFilterTabLayout();

                        RecyclerView postList = new RecyclerView(getActivity());
                        // The padding is 24 converted by ScreenUtils to a pixel value for this
                        // screen, applied to the left and right sides only.
                        int paddingleftAndRight = ScreenUtils.getSuitablePixel(24, getActivity());
                        postList.setPadding(paddingleftAndRight, 0, paddingleftAndRight, 0);
                        postList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mRecommendAdapter = new RecommendAdapter(getActivity(), type);
                        postList.setAdapter(mRecommendAdapter);
                        //load data on RecyclerView
                        mRecommendAdapter.firstAddData(mSectionList, "");
                        postList.addOnScrollListener(listener);
                        // Appending puts the list after existing children, and so below the filter
                        // row that initFilterTabLayout inserted at index 0.
                        addViewInContainer(mRootView, postList);
                        break;
                }
            }

            if (mChannel.getNotifyContent() != null) {
                ViewUtils.showNotifyLayout2(getActivity(), mRootView, mChannel.getNotifyContent().getDisplayText());
            }

        }

    }

    private void initFilterTabLayout() {
        if (type == 0) {
            RelativeLayout relativeLayout = new RelativeLayout(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(lp);
            mFilterTabLayout = new FilterTabLayout(getActivity());
            // The tab row is 120 converted by ScreenUtils into pixels tall and centred
            // horizontally inside a full-width wrapper.
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.getSuitablePixel(120,getActivity()));
            lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mFilterTabLayout.setLayoutParams(lp2);
            mFilterTabLayout.initTabs(mChannel.getFilters());
            relativeLayout.addView(mFilterTabLayout);
            // Index 0 puts the filter row above every child already in the root view.
            mRootView.addView(relativeLayout, 0);
        }
    }

    private void setListener() {
        if (type == 0) {
            mFilterTabLayout.setOnFilterTabLayoutClickListener(new FilterTabLayout.onFilterTabLayoutClickListener() {
                @Override
                public void onClick(String filter) {
                    RecommendFragmentAdvance.this.filter = filter;
                    // Storing the filter before reloading means the scroll listener's later page
                    // requests use the new filter too.
                    mRecommendAdapter.firstAddData(mSectionList, filter);
                }
            });
        }
    }

    private void addViewInContainer(ViewGroup container, View view) {
        int currentChildCount = container.getChildCount();
        container.addView(view, currentChildCount);
    }

    private RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast assumes the LinearLayoutManager that initView installs.
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            // Loads only when the last item is visible and the scroll moved down. For example,
            // with 20 items and position 19 showing, dy 5 triggers a load, while dy 0 or an upward
            // scroll does not.
            if ((lastVisibleItemPosition == totalItemCount - 1) && dy > 0) {
                if (! isLoaded) {
                    mRecommendAdapter.loadMoreData(mSectionList, Constants.DEFAULT_PAGE_SIZE, filter);
                    isLoaded = true;
                    mRecommendAdapter.setLoadListener(new RecommendAdapter.loadListener() {
                        @Override
                        public void onLoadFinished() {
                            isLoaded = false;
                        }
                    });
                }
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false before the view is attached, so a hint that arrives early is
        // skipped and onActivityCreated does the setup instead.
        if (isVisibleToUser && isVisible() && isFirst) {
            initData();
            initView(null);
            setListener();
            isFirst = false;
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Covers a page that was already marked visible before its views existed.
        if (getUserVisibleHint() && isFirst) {
            initData();
            initView(null);
            setListener();
            isFirst = false;
        }
        super.onActivityCreated(savedInstanceState);
    }

    public void setNotifyListener(NotifyFilterChangeListener listener) {
        filterChangeListener = listener;
    }

    public interface NotifyFilterChangeListener {
        void onNotifyChange(String filter);
    }
}
