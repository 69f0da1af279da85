// Stand-in for the instant-messaging kit's conversation list: there is no messaging server here. It lists the
// conversations of this run (ConversationStore) whose type is named in the Uri given to setUri (all of them
// when it names none), each with the partner's name and the last message, and opens one on tap.
package io.rong.imkit.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.ConversationStore;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class ConversationListFragment extends Fragment {

    private Uri mUri;
    private final List<Conversation> mConversations = new ArrayList<>();
    private ConversationAdapter mAdapter;
    private TextView mEmptyView;

    public ConversationListFragment() {
    }

    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());

        ListView listView = new ListView(getActivity());
        mAdapter = new ConversationAdapter(inflater);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = mConversations.get(position);
                RongIM.getInstance().startPrivateChat(getActivity(), conversation.getTargetId(),
                        conversation.getConversationTitle());
            }
        });
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mEmptyView = new TextView(getActivity());
        mEmptyView.setText("暂无会话");
        mEmptyView.setTextColor(Color.GRAY);
        mEmptyView.setGravity(Gravity.CENTER);
        root.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(mEmptyView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mConversations.clear();
        for (Conversation conversation : ConversationStore.conversations()) {
            if (isShown(conversation.getConversationType())) {
                mConversations.add(conversation);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private boolean isShown(Conversation.ConversationType type) {
        if (mUri == null || mUri.getQueryParameterNames().isEmpty()) {
            return true;
        }
        return mUri.getQueryParameter(type.getName()) != null;
    }

    private class ConversationAdapter extends BaseAdapter {

        private final LayoutInflater mInflater;

        ConversationAdapter(LayoutInflater inflater) {
            mInflater = inflater;
        }

        @Override
        public int getCount() {
            return mConversations.size();
        }

        @Override
        public Object getItem(int position) {
            return mConversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            Conversation conversation = mConversations.get(position);
            String name = conversation.getConversationTitle();
            ((TextView) view.findViewById(android.R.id.text1)).setText(
                    TextUtils.isEmpty(name) ? conversation.getTargetId() : name);
            MessageContent content = conversation.getLatestMessage().getContent();
            ((TextView) view.findViewById(android.R.id.text2)).setText(
                    content instanceof TextMessage ? ((TextMessage) content).getContent() : "");
            return view;
        }
    }
}
