/*
 * Lists every comment on a post, each showing the author's avatar, nickname, time description and
 * text. addData replaces the held comments and redraws all rows. Tapping an avatar opens the user
 * page for that comment's author, finding the comment by the row's current position.
 */
package net.evvera.android.bu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.model.Comment;
import net.evvera.android.bu.ui.activity.UserPageActivity;

/**
 * 以列表的形式显示一个 Post 的所有 Comment
 */

public class PostCommentAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The adapter's own list, filled by addData; it starts empty, so no rows show before data
     * arrives.
     */
    private List<Comment> comments;

    public PostCommentAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        comments = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostCommentAdapterViewHolder(mInflater.inflate(R.layout.item_post_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment comment = comments.get(position);
        // The avatar is requested at 120 by 120 pixels. Each comment must have a non-null author,
        // since both the avatar and the nickname are read from it.
        Glide.with(context).load(comment.getAuthor().getAvatar()).override(120, 120)
                .into(((PostCommentAdapterViewHolder) holder).userHead);
        ((PostCommentAdapterViewHolder) holder).userName.setText(comment.getAuthor().getNickName());
        ((PostCommentAdapterViewHolder) holder).commentTime.setText(comment.getDateCreatedDescription());
        ((PostCommentAdapterViewHolder) holder).content.setText(comment.getContent());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    private class PostCommentAdapterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Round avatar view; it carries its own click listener, separate from the row's.
         */
        CircleImageView userHead;
        TextView userName, commentTime, content;

        public PostCommentAdapterViewHolder(View itemView) {
            super(itemView);

            userHead = (CircleImageView) itemView.findViewById(R.id.img_comment_userhead);
            userName = (TextView) itemView.findViewById(R.id.tv_comment_username);
            commentTime = (TextView) itemView.findViewById(R.id.tv_comment_date);
            content = (TextView) itemView.findViewById(R.id.tv_comment_content);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The author is looked up at tap time through getLayoutPosition, so the page that
            // opens matches the comment currently shown in this row.
            userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewUser = new Intent(context, UserPageActivity.class);
                    // The author's ID is sent under the key "userID".
                    viewUser.putExtra("userID", comments.get(getLayoutPosition()).getAuthor().getID());
                    context.startActivity(viewUser);
                }
            });
        }
    }

    /**
     * Clears before adding, so each call is a full replacement; the caller's comments are copied
     * into the adapter's own list.
     */
    public void addData(List<Comment> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }
}
