/*
 * Feeds a hot-topic photo strip in which each item shows the first media file of a cover post.
 * Tapping an item opens PostDetailActivity with that post's ID. addDatas appends posts,
 * getItemCount caps the items shown at six, and onBindViewHolder skips reloading an image that the
 * recycled view already shows.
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

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.model.MediaFile;
import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.ui.activity.PostDetailActivity;

public /**
 * 热门话题的图片RecyclerView的adapter。里面显示的每一个item是由话题封面的截图覆盖。
 */
class HotTopic1PhotoAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Cover posts in display order. onBindViewHolder reads only the first media file of each post.
     */
    private List<Post> mCoverPostList = new ArrayList<>();

    public HotTopic1PhotoAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotTopicPhotoViewHolder(
                mInflater.inflate(R.layout.item_hot_tag_or_topic_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotTopicPhotoViewHolder viewHolder = (HotTopicPhotoViewHolder) holder;
        String imgURL = mCoverPostList.get(position).getMediaFiles().get(0).getFilePath();
        // The URL shown last is kept under a keyed tag. A keyed tag is used because Glide uses the
        // view's plain tag for its own request.
        String imgTag = (String) viewHolder.coverImg.getTag(R.id.img_tag_or_topic_cover);
        // The image is loaded only when the view does not already show this URL. The URL is kept
        // under a keyed tag, since Glide holds the view's plain tag.
        if(!TextUtils.equals(imgTag, imgURL)){
            Glide.with(mContext).load(imgURL).centerCrop().into(viewHolder.coverImg);
            // The tag is stored only after a load is started, so the next bind of the same URL on
            // this view skips Glide.
            viewHolder.coverImg.setTag(R.id.img_tag_or_topic_cover, imgURL);
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = mCoverPostList.size();
        // At most six covers show even when more posts are held. For example, 9 posts give 6 items
        // and 4 posts give 4; posts past the sixth stay in the list but are never bound.
        return itemCount > 6 ? 6 : itemCount;
    }

    public void addDatas(List<Post> coverPostList){
        // Appends rather than replaces, so repeated calls grow the list. The cap of six in
        // getItemCount still limits what is shown.
        mCoverPostList.addAll(coverPostList);
        notifyDataSetChanged();
    }

    private class HotTopicPhotoViewHolder extends RecyclerView.ViewHolder{
        public ImageView coverImg;
        public HotTopicPhotoViewHolder(View itemView) {
            super(itemView);
            coverImg = (ImageView) itemView.findViewById(R.id.img_tag_or_topic_cover);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    // The position is read at click time. It is always below six, so it indexes
                    // one of the first six posts.
                    intent.putExtra("postID", mCoverPostList.get(getLayoutPosition()).getID());
                    mContext.startActivity(intent);
                }
            });
        }

    }
}
