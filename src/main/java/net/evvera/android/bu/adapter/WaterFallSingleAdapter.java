/*
 * Shows post cards in a single column followed by one loading footer row. The footer sits after
 * the last post, so the row count is the post count plus one, and only the row equal to the list
 * size gets the footer type. One addDatas overload replaces the posts and redraws everything; the
 * other appends and reports an inserted range taken from its arguments. Tapping a post with
 * forward type 2 opens its detail screen.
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
import net.evvera.android.bu.model.PostCard;
import net.evvera.android.bu.ui.activity.PostDetailActivity;

public class WaterFallSingleAdapter extends RecyclerView.Adapter{

    /**
     * View type of the footer. Every other row takes RecyclerView.Adapter's default type of 0, so
     * the two never clash.
     */
    private static final int FOOT_VIEW = 10;
    private LayoutInflater mInflater;
    private Context mContext;
    private List<PostCard> mPostCardList = new ArrayList<>();

    public WaterFallSingleAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return viewType == FOOT_VIEW ?
               new FootView(mInflater.inflate(R.layout.item_loading,parent,false)) :
               new WaterFallSingleAdapterViewHolder(mInflater.inflate(R.layout.item_waterfall_single,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is not bound, so its progress bar shows as inflated. Post rows need content
        // and an author, since both are read without null checks.
        if (getItemViewType(position) != FOOT_VIEW){
            //帖子封面
            if (mPostCardList.get(position).getContent().getCoverMedia() != null){
                String coverPath = mPostCardList.get(position).getContent().getCoverMedia().getFilePath();
                // Clearing the cover when there is no path stops a recycled row from showing
                // another post's image.
                if (!TextUtils.isEmpty(coverPath)){
                    Glide.with(mContext).load(coverPath).centerCrop().into(((WaterFallSingleAdapterViewHolder)holder).postCover);
                } else {
                    ((WaterFallSingleAdapterViewHolder)holder).postCover.setImageDrawable(null);
                }
            } else {
                ((WaterFallSingleAdapterViewHolder)holder).postCover.setImageDrawable(null);
            }
            //作者头像信息
            String avatarPath = mPostCardList.get(position).getContent().getAuthor().getAvatar();
            String nickName = mPostCardList.get(position).getContent().getAuthor().getNickName();

            //帖子图片数量
            ((WaterFallSingleAdapterViewHolder)holder).mediaCount.setText(String.valueOf(mPostCardList.get(position).getContent().getMediaCount()));
            //作者头像
            if(!TextUtils.isEmpty(avatarPath)){
                Glide.with(mContext).load(avatarPath).centerCrop().into(((WaterFallSingleAdapterViewHolder)holder).postOwnerHead);
            } else {
                ((WaterFallSingleAdapterViewHolder)holder).postOwnerHead.setImageDrawable(null);
            }
            //作者昵称
            if (!TextUtils.isEmpty(nickName)){
                ((WaterFallSingleAdapterViewHolder)holder).postOwnerName.setText(nickName);
            } else {
                ((WaterFallSingleAdapterViewHolder)holder).postOwnerName.setText("");
            }
            //访问量
            ((WaterFallSingleAdapterViewHolder)holder).postPageView.setText(String.valueOf(mPostCardList.get(position).getContent().getViewCount()));
        }
    }

    @Override
    public int getItemCount() {
        // With 5 posts there are 6 rows and row 5 is the footer; an empty list still shows the
        // footer alone.
        return mPostCardList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mPostCardList.size() ? FOOT_VIEW : super.getItemViewType(position);
    }

    /**
     * 初始化数据
     * @param postCardList
     */
    public void addDatas(List<PostCard> postCardList){
        // Replaces every post; used for a fresh load.
        mPostCardList.clear();
        mPostCardList.addAll(postCardList);
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     * @param postCardList
     * @param pageSize
     * @param pageIndex
     */
    public void addDatas(List<PostCard> postCardList,int pageSize,int pageIndex){
        // Appends the page. pageIndex is reported as the first inserted row and pageSize as the
        // number of rows, exactly as passed, so they have to match where and how many posts were
        // added.
        mPostCardList.addAll(postCardList);
        notifyItemRangeInserted(pageIndex,pageSize);
    }

    private class WaterFallSingleAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView mediaCount;
        ImageView postCover;
        ImageView postOwnerHead;
        TextView postOwnerName;
        TextView postPageView;

        public WaterFallSingleAdapterViewHolder(View itemView) {
            super(itemView);
            mediaCount = (TextView) itemView.findViewById(R.id.tv_photo_num_of_post);
            postCover = (ImageView) itemView.findViewById(R.id.img_post_cover);
            postOwnerHead = (ImageView) itemView.findViewById(R.id.img_post_owner_head);
            postOwnerName = (TextView) itemView.findViewById(R.id.tv_post_owner_name);
            postPageView = (TextView) itemView.findViewById(R.id.tv_post_page_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer has no click handler, so the layout position here is a post
                    // index. Forward type 2 opens the post detail with the forward parameter's id
                    // as a Long postID extra; other types ignore the tap.
                    switch (mPostCardList.get(getLayoutPosition()).getForwardType()){
                        case 2:
                            Intent intent = new Intent(mContext, PostDetailActivity.class);
                            intent.putExtra("postID",Long.valueOf(mPostCardList.get(getLayoutPosition()).getForwardParameters().getId()));
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
        }

    }

    class FootView extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public FootView(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_list_loading);
        }
    }
}
