/*
 * Shows a list of posts as waterfall cards and opens a post's detail screen when a card is tapped.
 * Posts are held in one list that either addDatas overload fills: the one-argument form replaces
 * the list and redraws everything, while the three-argument form appends and reports only the
 * inserted range. onBindViewHolder reads the post at the row's position and fills in the cover,
 * the author's avatar and name, the media count and the view count. A separate footer type with a
 * progress bar is selected for the row just past the last post.
 */
package net.evvera.android.bu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.model.MediaFile;
import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.ui.activity.PostDetailActivity;

/**
 * Waterfall list of posts
 */

public class NewestHotTagTopicAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<Post> mPostList = new ArrayList<>();

    /**
     * View type for the loading footer; ordinary post rows use the superclass default of 0, so the
     * two types never collide.
     */
    private static final int FOOT_VIEW = 10;

    public NewestHotTagTopicAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer rows get the loading layout and a FootView, and every other type gets a post
        // card.
        if (viewType == FOOT_VIEW) {
            return new FootView(mInflater.inflate(R.layout.item_loading, parent, false));
        } else {
            return new ViewHolder(mInflater.inflate(R.layout.item_waterfall_single, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Footer rows have nothing to bind, so only post rows are filled below.
        if (viewType != FOOT_VIEW) {

            // check if post has photo, then show photo
            if (!mPostList.get(position).getMediaFiles().isEmpty()
                    && mPostList.get(position).getMediaFiles().get(0) != null) {
                // The cover is the first media file's path. When the path is empty, postCover is
                // cleared, as it is for a post without photos.
                String postCoverurl = mPostList.get(position).getMediaFiles().get(0).getFilePath();
                if (!TextUtils.isEmpty(postCoverurl)) {
                    Glide.with(mContext)
                            .load(postCoverurl)
                            .centerCrop()
                            .into(((ViewHolder) holder).postCover);
                } else {
                    ((ViewHolder) holder).postCover.setImageDrawable(null);
                }
            } else {
                ((ViewHolder) holder).postCover.setImageDrawable(null);
            }

            // Each post must have a non-null author and media list here, or binding throws; the
            // media count is the list size, so a post with no media shows 0.
            String userAvatar = mPostList.get(position).getAuthor().getAvatar();
            String userName = mPostList.get(position).getAuthor().getNickName();
            int photoNumberOfPost = mPostList.get(position).getMediaFiles().size();
            ((ViewHolder) holder).mediaCount.setText(String.valueOf(photoNumberOfPost));
            // Clearing the avatar when there is no URL matters because holders are recycled;
            // without it a reused card would keep the previous post's avatar.
            if (!TextUtils.isEmpty(userAvatar)) {
                Glide.with(mContext)
                        .load(userAvatar)
                        .centerCrop()
                        .into(((ViewHolder) holder).postOwnerHead);
            } else {
                ((ViewHolder) holder).postOwnerHead.setImageDrawable(null);
            }
            // The empty-string branch resets the name for the same recycling reason.
            if (!TextUtils.isEmpty(userName)) {
            ((ViewHolder) holder).postOwnerName.setText(userName);
            } else {
                ((ViewHolder) holder).postOwnerName.setText("");
            }

            // The view count is shown as a plain integer string, so 1520 becomes "1520".
            int pageview = mPostList.get(position).getViewCount();
            ((ViewHolder) holder).postPageView.setText(String.valueOf(pageview));
        }
    }

    @Override
    public int getItemCount() {
        // No row for the loading footer: nothing loads a further page.
        return mPostList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index one past the last post maps to the footer type: with 20 posts, position
        // 20 is FOOT_VIEW and positions 0 to 19 are post rows.
        return (position == mPostList.size()) ? FOOT_VIEW : super.getItemViewType(position);
    }


    /**
     * Holds the loading row's progress bar; no binding code touches it.
     */
    private class FootView extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        public FootView(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_list_loading);
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView mediaCount;
        ImageView postCover;
        ImageView postOwnerHead;
        TextView postOwnerName;
        TextView postPageView;

        public ViewHolder(View itemView) {
            super(itemView);

            mediaCount = (TextView) itemView.findViewById(R.id.tv_photo_num_of_post);
            postCover = (ImageView) itemView.findViewById(R.id.img_post_cover);
            postOwnerHead = (ImageView) itemView.findViewById(R.id.img_post_owner_head);
            postOwnerName = (TextView) itemView.findViewById(R.id.tv_post_owner_name);
            postPageView = (TextView) itemView.findViewById(R.id.tv_post_page_view);

            // getLayoutPosition is read at click time, so the click opens whichever post occupies
            // this row now, not the one it held when the holder was created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    // The post's ID goes out as a Long extra under the key "postID".
                    intent.putExtra("postID", Long.valueOf(mPostList.get(getLayoutPosition()).getID()));
                    mContext.startActivity(intent);
                }
            });
        }
    }


    /**
     * Replaces the whole list and triggers a full redraw; passing an empty list empties the grid.
     */
    public void addDatas(List<Post> posts) {
        mPostList.clear();
        mPostList.addAll(posts);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing and announces only the new rows. Position and count are not
     * checked, so the caller must pass the old size and the number added: 20 existing posts plus
     * 10 new means position 20 and count 10.
     */
    public void addDatas(List<Post> posts, int count, int position) {
        mPostList.addAll(posts);
        notifyItemRangeInserted(position, count);
    }
}
