/*
 * Main screen that uses a bottom radio group to swap four tab fragments in one container, with a
 * button that opens the post screen. initData registers the activity with BUApplication, reads the
 * channel list from the launching intent and asks the presenter for device and messaging setup;
 * initView then shows the first tab. Each tab fragment is created when first selected and kept in
 * a field. A selection replaces the container's contents only when isCurrentFragment finds that
 * tab's tag not visible.
 */
package net.evvera.android.bu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.umeng.update.UmengUpdateAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import net.evvera.android.bu.BUApplication;
import net.evvera.android.bu.R;
import net.evvera.android.bu.model.Channel;
import net.evvera.android.bu.presenter.MainPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.ui.fragment.DiscoveryFragment1;
import net.evvera.android.bu.ui.fragment.MessageFragment;
import net.evvera.android.bu.ui.fragment.MyPageFragment1;
import net.evvera.android.bu.ui.fragment.YanZuFragment;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.view.IMainView;

public class MainActivity extends MVPBaseActivity<IMainView, MainPresenter> implements IMainView {

    /**
     * Tags under which each tab fragment enters the fragment manager; isCurrentFragment looks them
     * up, so each tab's transaction must use its own tag.
     */
    private static final String YANZU_FRAGMENT = "YanZuFragment";
    private static final String DISCOVER_FRAGMENT = "DiscoverFragment";
    private static final String MESSAGE_FRAGMENT = "MessageFragment";
    private static final String MYPAGE_FRAGMENT = "MyPageFragment";

    @Bind(R.id.rb_yanzu)
    RadioButton rbYanzu;
    @Bind(R.id.rb_discover)
    RadioButton rbDiscover;
    @Bind(R.id.rb_notification)
    RadioButton rbNotification;
    @Bind(R.id.rb_mycenter)
    RadioButton rbMycenter;
    @Bind(R.id.btn_post)
    ImageView btnPost;
    @Bind(R.id.rg_navi)
    RadioGroup rgNavi;

    /**
     * Assigned in initData; initView and the tab listener dereference it, so initData has to have
     * run before them.
     */
    private FragmentManager mFragmentManager;
    /**
     * Cached tab instances reused on later selections; after a restore they start null and are
     * created again when their tab is first chosen.
     */
    private YanZuFragment mYanZuFragment;
    private DiscoveryFragment1 mDiscoverFragment;
    private MessageFragment mMessageFragment;
    private MyPageFragment1 mMyPageFragment;

    /**
     * Taken from the launching intent's "channelList" extra, so it is null when that extra is
     * absent; it is passed on to the discover tab's arguments.
     */
    private ArrayList<Channel> mChannelList;

    private WeakReference<MainActivity> weakReference;

    /**
     * 绑定presenter
     */
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * 绑定ContentView
     */
    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_main);
    }

    @Override
    protected void initData() {
        // Adds this instance to the collection returned by BUApplication.getActivityStacks().
        BUApplication.getActivityStacks().add(this);
        mChannelList = getIntent().getParcelableArrayListExtra("channelList");
        mFragmentManager = getSupportFragmentManager();
        presenter.updateDevice();
        presenter.connectRongIM();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The first tab is added under its tag so that the later isCurrentFragment check for it
        // works. It uses add rather than replace because nothing is in the container yet; a
        // restored screen gets its tab back from the saved state instead.
        if (savedInstanceState == null) {
            mYanZuFragment = new YanZuFragment();
            mFragmentManager.beginTransaction()
                    .add(R.id.main_container, mYanZuFragment, YANZU_FRAGMENT)
                    .commit();
        }

        // The Umeng update check sits outside the savedInstanceState branch, so it runs on every
        // creation, restored or not.
        UmengUpdateAgent.update(this);
    }

    @Override
    protected void setListener() {
        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PostActivity on top of this screen without finishing it.
                startActivity(new Intent(MainActivity.this, PostActivity.class));
            }
        });

        rgNavi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switches on the group's checked id; an id outside the four tabs, such as -1
                // after the check is cleared, matches no case and leaves the container unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_yanzu:
                        if (mYanZuFragment == null)
                            mYanZuFragment = new YanZuFragment();
                        // Example: with the discover tab showing, the earlier replace removed the
                        // YanZu fragment, so the tag lookup gives null, the check is false and the
                        // replace runs; choosing YanZu again while it is visible skips the
                        // transaction.
                        if (!isCurrentFragment(YANZU_FRAGMENT)) {
                            mFragmentManager.beginTransaction()
                                    .replace(R.id.main_container, mYanZuFragment, YANZU_FRAGMENT)
                                    .commit();
                        }
                        break;
                    case R.id.rb_discover:
                        // Arguments are attached only when the fragment is first created, before
                        // it is ever added, using the list read in initData.
                        if (mDiscoverFragment == null) {
                            mDiscoverFragment = new DiscoveryFragment1();
                            Bundle data = new Bundle();
                            data.putParcelableArrayList("channelList", mChannelList);
                            mDiscoverFragment.setArguments(data);
                        }
                        if (!isCurrentFragment(DISCOVER_FRAGMENT)) {
                            mFragmentManager.beginTransaction()
                                    .replace(R.id.main_container, mDiscoverFragment, DISCOVER_FRAGMENT)
                                    .commit();
                        }
                        break;
                    case R.id.rb_notification:
                        if (mMessageFragment == null)
                            mMessageFragment = new MessageFragment();
                        if (!isCurrentFragment(MESSAGE_FRAGMENT)) {
                            mFragmentManager.beginTransaction()
                                    .replace(R.id.main_container, mMessageFragment, MESSAGE_FRAGMENT)
                                    .commit();
                        }
                        break;
                    case R.id.rb_mycenter:
                        if (mMyPageFragment == null)
                            mMyPageFragment = new MyPageFragment1();
                        if (!isCurrentFragment(MYPAGE_FRAGMENT)) {
                            mFragmentManager.beginTransaction()
                                    .replace(R.id.main_container, mMyPageFragment, MYPAGE_FRAGMENT)
                                    .commit();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(this.getApplicationContext(), content);
    }

    @Override
    public WeakReference<MainActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<MainActivity>(this);
        }
        return weakReference;
    }

    /**
     * 判断当前展示中的Fragment
     * 若传入的Fragment不是当前展示的，返回false，反之返回true.
     */
    private boolean isCurrentFragment(String tag) {
        // isVisible also requires the fragment to be added, not hidden and to have its view
        // attached to a window, so a fragment found by tag whose view is not yet shown counts as
        // not current and gets replaced.
        Fragment fragment = this.mFragmentManager.findFragmentByTag(tag);
        return fragment != null && fragment.isVisible();
    }
}
