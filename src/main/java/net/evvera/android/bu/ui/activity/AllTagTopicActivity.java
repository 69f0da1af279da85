/*
 * Shows one tag or topic: a toolbar title, a participant count, a row of user head images and a
 * two-page pager of posts, Newest on page 0 and Hot on page 1. initData reads the tag or topic
 * from the launching Intent and asks the presenter for the user heads. initView then fills the
 * header and installs the pager, whose page fragments receive the id captured in initData. The
 * presenter calls back through the IAllTagView methods, two of which hop to the UI thread. The
 * header buttons and the pager stay in step: a click changes the page, and the page change
 * restyles the header.
 */
package net.evvera.android.bu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.model.Tag;
import net.evvera.android.bu.model.Topic;
import net.evvera.android.bu.presenter.AllTagTopicPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.ui.fragment.NewestHotTagTopicFragment;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IAllTagView;
import net.evvera.android.bu.widget.UserListLayout;

public class AllTagTopicActivity extends MVPBaseActivity<IAllTagView, AllTagTopicPresenter>
        implements View.OnClickListener, ViewPager.OnPageChangeListener, IAllTagView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_all_tag_topic_ref_count)
    TextView tvAllTagTopicRefCount;
    @Bind(R.id.fab_all_tag_topic)
    FloatingActionButton fabAllTagTopic;
    @Bind(R.id.viewpage_all_tag_or_topic)
    ViewPager viewpageAllTagOrTopic;
    @Bind(R.id.tv_bu_tab_title_newest)
    TextView tvBuTabTitleNewest;
    @Bind(R.id.img_new_indicator)
    ImageView imgNewIndicator;
    @Bind(R.id.tv_bu_tab_title_hot)
    TextView tvBuTabTitleHot;
    @Bind(R.id.img_hot_indicator)
    ImageView imgHotIndicator;
    @Bind(R.id.btn_newest)
    RelativeLayout btnNewest;
    @Bind(R.id.btn_hot)
    RelativeLayout btnHot;
    @Bind(R.id.user_list_layout)
    UserListLayout userListLayout;
    /**
     * Stays empty, and refCount stays 0, when the Intent carries only a long id rather than a Tag
     * or Topic object.
     */
    private String mTitle = "";

    private WeakReference<AllTagTopicActivity> weakReference = null;
    private int refCount;
    private long id;

    /**
     * Keys of the arguments handed to each page fragment. TAG and TOPIC are also the Intent extra
     * keys read in initData and the kind value passed to the presenter and the fragments.
     */
    public static final String TAG_OR_TOPIC = "tagOrTopic";
    public static final String TAG_OR_TOPIC_ID ="tagOrTopicId";
    public static final String ORDER_TYPE ="orderType";
    public static final String TAG = "tagPage";
    public static final String TOPIC = "topicPage";

    @Override
    protected AllTagTopicPresenter createPresenter() {
        return new AllTagTopicPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_tag_topic);
    }

    @Override
    protected void initData() {
        // Tries four launch forms in turn: a long id under TAG, a long id under TOPIC, then a
        // Parcelable Tag or Topic under the same keys. An id of 0 counts as absent, and
        // getLongExtra returns the default 0 for a Parcelable extra, so that extra falls through
        // to the later checks. If nothing matches, id stays 0 and the presenter is never asked for
        // user heads.
        if (this.getIntent().getLongExtra(TAG,0) != 0) {
            id = this.getIntent().getLongExtra(TAG, 0);
            presenter.initUserHeadList(AllTagTopicActivity.TAG, id);
        } else if (this.getIntent().getLongExtra(TOPIC,0) != 0) {
            id = this.getIntent().getLongExtra(TOPIC, 0);
            presenter.initUserHeadList(AllTagTopicActivity.TOPIC, id);
        } else if (this.getIntent().getParcelableExtra(TAG) != null) {
            // Only the object forms supply the title and participant count shown in initView.
            Tag tag = this.getIntent().getParcelableExtra(TAG);
            id = tag.getID();
            mTitle = tag.getDisplayContent();
            refCount = tag.getRefCount();
            presenter.initUserHeadList(AllTagTopicActivity.TAG, id);
        } else if (this.getIntent().getParcelableExtra(TOPIC) != null) {
            Topic topic = this.getIntent().getParcelableExtra(TOPIC);
            id = topic.getID();
            mTitle = topic.getDisplayContent();
            refCount = topic.getRefCount();
            presenter.initUserHeadList(AllTagTopicActivity.TOPIC, id);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, mTitle);
        // For example, refCount 12 shows as "12 人参与". The %s format works because the int is boxed
        // and printed with toString.
        tvAllTagTopicRefCount.setText(String.format("%s 人参与",refCount));
        viewpageAllTagOrTopic.addOnPageChangeListener(this);
        viewpageAllTagOrTopic.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        viewpageAllTagOrTopic.setCurrentItem(0);

        // Styles the header for page 0 directly, so it matches from the start without waiting for
        // a page-change callback.
        onNewestTab();
    }

    @Override
    protected void setListener() {
        btnNewest.setOnClickListener(this);
        btnHot.setOnClickListener(this);
        fabAllTagTopic.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 gets the Newest header style and page 1 gets Hot. Any other position leaves the
        // header unchanged.
        switch (position) {
            case 0:
                onNewestTab();
                break;
            case 1:
                onHotTab();
        }
    }

    /**
     * Puts the Hot title in the accent colour and shows only its indicator. INVISIBLE, not GONE,
     * keeps the hidden indicator's space in the header.
     */
    private void onHotTab() {
        tvBuTabTitleNewest.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.colorTextGrayBlack));
        tvBuTabTitleHot.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.colorAccent));
        imgNewIndicator.setVisibility(View.INVISIBLE);
        imgHotIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of onHotTab for the Newest tab.
     */
    private void onNewestTab() {
        tvBuTabTitleNewest.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.colorAccent));
        tvBuTabTitleHot.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.colorTextGrayBlack));
        imgNewIndicator.setVisibility(View.VISIBLE);
        imgHotIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // The buttons only move the pager, and the header restyling follows through
        // onPageSelected. The current-item check skips a redundant setCurrentItem.
        switch (v.getId()) {
            case R.id.btn_newest:
                if (viewpageAllTagOrTopic.getCurrentItem() != 0) {
                    viewpageAllTagOrTopic.setCurrentItem(0);
                }
                break;
            case R.id.btn_hot:
                if (viewpageAllTagOrTopic.getCurrentItem() != 1) {
                    viewpageAllTagOrTopic.setCurrentItem(1);
                }
                break;
            case R.id.fab_all_tag_topic:
                // Opens PostActivity without passing this tag or topic.
                startActivity(new Intent(this,PostActivity.class));
                break;
        }
    }

    @Override
    public void showToast(String content) {

    }

    /**
     * Supplies the two pages. getCount comes from the title array, so getItem's switch must cover
     * every index of that array, or it returns null for the missing page.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        String[] title = {"最新","热门"};

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            NewestHotTagTopicFragment fragment = null;
            Bundle data;
            switch (position) {
                case 0:
                    fragment = new NewestHotTagTopicFragment();
                    data = new Bundle();
                    // hasExtra is true for either the long-id form or the object form under TAG.
                    // Anything else, including an Intent with neither key, is treated as a topic.
                    if (getIntent().hasExtra(TAG)) {
                        data.putString(TAG_OR_TOPIC, TAG);
                    } else {
                        data.putString(TAG_OR_TOPIC, TOPIC);
                    }
                    // id is read when the pager creates the page, so initData must have set it
                    // before initView installs this adapter.
                    data.putLong(TAG_OR_TOPIC_ID,id);
                    // Order type 0 matches the Newest page; case 1 below passes 1 for the Hot
                    // page.
                    data.putInt(ORDER_TYPE,0);
                    fragment.setArguments(data);
                    break;
                case 1:
                    fragment = new NewestHotTagTopicFragment();
                    data = new Bundle();
                    if (getIntent().hasExtra(TAG)) {
                        data.putString(TAG_OR_TOPIC, TAG);
                    } else {
                        data.putString(TAG_OR_TOPIC, TOPIC);
                    }
                    data.putLong(TAG_OR_TOPIC_ID,id);
                    data.putInt(ORDER_TYPE,1);
                    fragment.setArguments(data);
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    /**
     * Creates the reference on the first call and returns the same instance afterwards, so the
     * presenter can refer to the activity without keeping it alive.
     */
    @Override
    public WeakReference<AllTagTopicActivity> getWeakReference() {

        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    @Override
    public void setTitle(final String title) {
        // Posted to the UI thread so the presenter may call it from a background thread.
        // setRefCount below does the same.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AllTagTopicActivity.this.toolbar.setTitle(title);
            }
        });
    }

    @Override
    public void setRefCount(final int count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AllTagTopicActivity.this.tvAllTagTopicRefCount.setText(String.format("%s 人参与",count));
            }
        });
    }

    @Override
    public void setUserHeadList(List<String> imgPath) {
        // Unlike setTitle and setRefCount, this touches the views on the calling thread, so it
        // must be called on the UI thread. It builds the image list first and then lays it out.
        userListLayout.createImgList(imgPath);
        userListLayout.fillInLayout();
    }
}
