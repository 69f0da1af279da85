/*
 * Shows a titled message screen with three text tabs above a ViewPager. The pages are a chat
 * conversation list, LeaveMessageFragment and AskFragment. onCreateView inflates and binds the
 * layout, puts a title bar at the top, installs the pager adapter and selects page 0. Tab clicks
 * and page swipes both end in setTabColor, so the highlighted tab follows the current page. The
 * fragment acts as its own IMessageView for MessagePresenter and hands out one cached
 * WeakReference to itself.
 */
package net.evvera.android.bu.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;

import net.evvera.android.bu.R;
import net.evvera.android.bu.presenter.MessagePresenter;
import net.evvera.android.bu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IMessageView;

public class MessageFragment extends MVPBaseFragment<IMessageView, MessagePresenter> implements IMessageView {

    private static final String PRIVATE_LETTER_FRAGMENT = "PrivateLetterFragment";
    private static final String LEAVE_MESSAGE_FRAGMENT = "LeaveMessageFragment";
    private static final String ASK_FRAGMENT = "AskFragment";

    @Bind(R.id.tab_private_letter)
    TextView tabPrivateLetter;
    @Bind(R.id.tab_message)
    TextView tabLeaveMessage;
    @Bind(R.id.tab_ask)
    TextView tabAsk;
    @Bind(R.id.view_pager_message)
    ViewPager viewPagerMessage;

    /**
     * Created on the first getWeakReference call and reused after that, so every caller gets the
     * same reference object.
     */
    private WeakReference<MessageFragment> weakReference;

    private PrivateLetterFragment mPrivateLetterFragment;
    private LeaveMessageFragment mLeaveMessageFragment;
    private AskFragment mAskFragment;

    /**
     * The child fragments are created with the fragment itself. The adapter returns these same
     * instances for pages 1 and 2 instead of making new ones.
     */
    public MessageFragment() {
        mPrivateLetterFragment = new PrivateLetterFragment();
        mLeaveMessageFragment = new LeaveMessageFragment();
        mAskFragment = new AskFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // Fills the four @Bind fields from the inflated view; the pager and tab code below depends
        // on them.
        ButterKnife.bind(this, view);

        // The title bar is inflated with the container's layout params but not attached. It is
        // then inserted at index 0 of the root so it sits above the tabs. The cast on the next
        // lines needs fragment_message's root to be a ViewGroup.
        View title_view = inflater.inflate(R.layout.include_title_bar, container, false);
        TextView title_name = (TextView) title_view.findViewById(R.id.tv_title_name);
        title_name.setText("消息");
        ViewGroup root = (ViewGroup) view;
        root.addView(title_view, 0);
        ViewUtils.isLolipopThanSetElevation(title_view, 12);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        viewPagerMessage.setAdapter(new MessageViewPagerAdapter(getChildFragmentManager()));

        viewPagerMessage.setCurrentItem(0);
        // The page-change listener is only added in setListener, so the first tab is coloured here
        // directly.
        setTabColor(0);
        return view;
    }

    /**
     * 绑定layout里面的ID，并做一些业务逻辑操作
     */
    @Override
    protected void initView() {

    }

    /**
     * 初始化Fragment数据
     */
    @Override
    protected void initData() {

    }

    /**
     * 获取资源文件ID
     *
     * @return 资源文件ID
     */
    @Override
    protected int getLayoutId() {
        // Returns 0 because this fragment inflates its own layout in onCreateView.
        return 0;
    }

    /**
     * 设置监听事件
     */
    @Override
    protected void setListener() {
        // Each tab switches the pager only if it is not already on that page, then recolours the
        // tabs. For example, tapping the second tab while on page 0 moves to page 1 and highlights
        // tabLeaveMessage. This registers on bound views, so it must run after onCreateView has
        // bound them.
        tabPrivateLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPagerMessage.getCurrentItem() != 0) {
                    viewPagerMessage.setCurrentItem(0);
                    setTabColor(0);
                }
            }
        });
        tabLeaveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPagerMessage.getCurrentItem() != 1) {
                    viewPagerMessage.setCurrentItem(1);
                    setTabColor(1);
                }
            }
        });
        tabAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPagerMessage.getCurrentItem() != 2) {
                    viewPagerMessage.setCurrentItem(2);
                    setTabColor(2);
                }
            }
        });

        // Keeps the tab colours in step when the user swipes between pages. A tab click also
        // reaches onPageSelected, but the result is the same colours.
        viewPagerMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showToast(String content) {

    }

    /**
     * Serves a fixed set of three pages. FragmentPagerAdapter calls getItem only when the fragment
     * manager has no fragment yet for that position. Position 0 builds a new conversation list
     * each time it is asked, while positions 1 and 2 return the fragments created in the
     * constructor.
     */
    private class MessageViewPagerAdapter extends FragmentPagerAdapter {

        public MessageViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            android.support.v4.app.Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = enterFragment(new ConversationListFragment());
                    break;
                case 1:
                    fragment = mLeaveMessageFragment;
                    break;
                case 2:
                    fragment = mAskFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the three switch cases in getItem and the three tabs.
            return 3;
        }
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public WeakReference<MessageFragment> getWeakReference() {
        // The null check makes creation lazy, so this fragment only ever has one reference object.
        if (weakReference == null) {
            weakReference = new WeakReference<MessageFragment>(this);
        }
        return weakReference;
    }

    /**
     * Gives the tab at tabPosition colorTextGrayBlack and the other two colorGrey. For example, 2
     * darkens tabAsk and greys the other two. Values outside 0 to 2 leave the colours as they are.
     * Needs the fragment attached, because getActivity() is dereferenced.
     */
    private void setTabColor(int tabPosition) {
        switch (tabPosition) {
            case 0:
                tabPrivateLetter.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorTextGrayBlack));
                tabLeaveMessage.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorGrey));
                tabAsk.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorGrey));
                break;
            case 1:
                tabPrivateLetter.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorGrey));
                tabLeaveMessage.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorTextGrayBlack));
                tabAsk.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorGrey));
                break;
            case 2:
                tabPrivateLetter.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorGrey));
                tabLeaveMessage.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorGrey));
                tabAsk.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorTextGrayBlack));
                break;
        }
    }

    private Fragment enterFragment(ConversationListFragment fragment) {

        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")//设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//设置群组会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话是否聚合显示
                .build();

        fragment.setUri(uri);
        return fragment;
    }
}
