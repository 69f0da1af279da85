/*
 * Hosts a two-tab pager of RecommendFragmentAdvance pages. Butter Knife binds the tab layout and
 * pager in the base class before initView runs. initView attaches an adapter built on the child
 * fragment manager and links the tabs to the pager, so tab titles come from getPageTitle. Each
 * page receives its position as its FRAGMENT_TYPE argument, and only page 0 shows the filter tabs.
 */
package net.evvera.android.bu.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.bu.R;
import net.evvera.android.bu.presenter.YanZuPresenter;
import net.evvera.android.bu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IYanZuView;

public class YanZuFragment extends MVPBaseFragment<IYanZuView,YanZuPresenter> implements IYanZuView{

    @Bind(R.id.tab_layout_main)
    TabLayout tabLayoutMain;
    @Bind(R.id.viewpage_main)
    ViewPager viewpageMain;

    /**
     * Created on first request and then cached, so every caller gets the same reference object.
     */
    private WeakReference<YanZuFragment> weakReference;

    @Override
    protected YanZuPresenter createPresenter() {
        return new YanZuPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The child fragment manager nests the pages inside this fragment's lifecycle, not the
        // activity's.
        MyFragmentAdapter pagerFragAdapter = new MyFragmentAdapter(getChildFragmentManager());
        viewpageMain.setAdapter(pagerFragAdapter);
        tabLayoutMain.setupWithViewPager(viewpageMain);

        //set Tab shadow
        ViewUtils.isLolipopThanSetElevation(tabLayoutMain,12);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yanzu;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public WeakReference<YanZuFragment> getWeakReference() {
        if (weakReference==null){
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            RecommendFragmentAdvance recommendFragment = new RecommendFragmentAdvance();
            Bundle data = new Bundle();
            // getCount returns 2, so only positions 0 and 1 arrive here, and each page's type
            // equals its position.
            switch (position) {
                case 0:
                    data.putInt(RecommendFragmentAdvance.FRAGMENT_TYPE, 0);
                    recommendFragment.setArguments(data);
                    break;
                case 1:
                    data.putInt(RecommendFragmentAdvance.FRAGMENT_TYPE, 1);
                    recommendFragment.setArguments(data);
                    break;
            }
            return recommendFragment;
        }


        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The array index matches the position, so it must stay the same length as getCount.
            String[] title = {"精选", "关注"};
            return title[position];
        }

        /**
         * 返回 POSITION_NONE，使页面在刷新数据时重新创建
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

}
