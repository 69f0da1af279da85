/*
 * Top discovery screen that turns part of the channel list handed to its activity into tabs.
 * initData keeps only the matching channels, recording each one's title and Channel at the same
 * index. initView then gives the ViewPager an adapter that builds one DiscoverChildFragment per
 * kept channel and links the TabLayout to it, so the tab labels come from those titles.
 */
package net.evvera.android.bu.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.model.Channel;
import net.evvera.android.bu.presenter.DiscoverPresenter;
import net.evvera.android.bu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.view.IDiscoverView;

public class DiscoveryFragment1 extends MVPBaseFragment<IDiscoverView,DiscoverPresenter>
        implements IDiscoverView {

    private WeakReference<DiscoveryFragment1> weakReference;

    /**
     * Kept in step with mDiscoverChannelList: entry i of each belongs to tab i, and both are only
     * ever appended together, so their sizes match.
     */
    private List<String> mTabTitle = new ArrayList<>();
    private List<Channel> mDiscoverChannelList = new ArrayList<>();

    @Bind(R.id.tab_layout_discover)
    TabLayout tabLayoutDiscover;
    @Bind(R.id.viewpage_discover)
    ViewPager viewpageDiscover;
    @Bind(R.id.discover_container)
    LinearLayout discoverContainer;

    @Override
    protected DiscoverPresenter createPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    protected void initData() {
        // The lists are built only while isFirst is true and it is then cleared, so running
        // initData again does not append the same tabs a second time.
        if (isFirst) {
            List<Channel> channelList = getActivity().getIntent().getParcelableArrayListExtra("channelList");
            int channelCount = channelList.size();
            for (int i = 0; i < channelCount; i++) {
                // Only channels whose name contains the marker text become tabs; for example, 5
                // channels of which 2 match give 2 tabs, in intent order.
                if (channelList.get(i).getName().contains("发现-")) {
                    mTabTitle.add(channelList.get(i).getDisplayTitle());
                    mDiscoverChannelList.add(channelList.get(i));
                }
            }
            isFirst = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initView() {
        // The child fragment manager keeps the tab fragments owned by this fragment rather than by
        // the activity.
        viewpageDiscover.setAdapter(new DiscoverFragAdapter(getChildFragmentManager()));
        tabLayoutDiscover.setupWithViewPager(viewpageDiscover);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getActivity().getApplicationContext(),content);
    }

    @Override
    public WeakReference<DiscoveryFragment1> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    class DiscoverFragAdapter extends FragmentPagerAdapter {

        public DiscoverFragAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The child receives its title and Channel as arguments, which it reads back in its
            // own initData.
            DiscoverChildFragment childFragment = new DiscoverChildFragment();
            Bundle data = new Bundle();
            String fragmentName = mTabTitle.get(position);
            data.putString(DiscoverChildFragment.TAB_NAME, fragmentName);
            data.putParcelable(DiscoverChildFragment.SECTIONS_DATA, mDiscoverChannelList.get(position));
            childFragment.setArguments(data);
            return childFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitle.get(position);
        }

        @Override
        public int getCount() {
            // The tab count follows mTabTitle, which is empty until initData has added matching
            // channels.
            return mTabTitle.size();
        }
    }
}
