/*
 * Shows up to nine avatars of the users who liked a post. When there are more than nine URLs, the
 * ninth slot switches to a separate view type that shows a "+" count instead of an avatar.
 * getItemViewType, onCreateViewHolder, the holder constructor and onBindViewHolder all depend on
 * that same rule. Type 1 inflates the more-lovers layout and binds only a text view, and type 0
 * binds only a round image.
 */
package net.evvera.android.bu.adapter;

import android.content.Context;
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

/**
 * 显示 Post 的点赞者头像，最多 9 项
 */

public class PostLoverAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Avatar URLs filled by addData, which clears the list first, so each call replaces the
     * previous likers.
     */
    private List<String> photoUrls;

    public PostLoverAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        photoUrls = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new PostLoverAdapterViewHolder(mInflater.inflate(R.layout.item_more_lovers, parent, false), viewType);
        } else {
            return new PostLoverAdapterViewHolder(mInflater.inflate(R.layout.item_post_lovers, parent, false), viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 12 URLs there are nine rows: positions 0 to 7 load avatars and position 8 reads
        // "+12", the full total rather than the remainder. With exactly 9 URLs, all nine rows are
        // avatars.
        if (position == 8 && photoUrls.size() > 9) {
            ((PostLoverAdapterViewHolder) holder).textView.setText("+" + photoUrls.size());
        } else {
            Glide.with(context)
                    .load(photoUrls.get(position))
                    .centerCrop()
                    .into(((PostLoverAdapterViewHolder) holder).circleImageView);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at nine; with fewer URLs there is one row per URL.
        return photoUrls.size() < 9 ? photoUrls.size() : 9;
    }

    private class PostLoverAdapterViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        TextView textView;
        public PostLoverAdapterViewHolder(View itemView, int viewType) {
            super(itemView);
            // Only the view that matches the type is looked up, and the other field stays null, so
            // binding must use the field for that row's type.
            if (viewType == 0) {
                circleImageView = (CircleImageView) itemView.findViewById(R.id.img_photos_in_the_post);
            } else {
                textView = (TextView) itemView.findViewById(R.id.tv_more_lovers);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the condition in onBindViewHolder exactly, or a text row would be bound as an
        // image or the reverse.
        if (position == 8 && photoUrls.size() > 9) {
            return 1;
        } else {
            return 0;
        }
    }

    public void addData(List<String> photoUrls) {
        this.photoUrls.clear();
        this.photoUrls.addAll(photoUrls);
        notifyDataSetChanged();
    }
}
