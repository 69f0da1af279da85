/*
 * Feeds a RecyclerView with an optional header row followed by post cards, fetched page by page
 * from LayoutConfigService. The section list decides the layout: with two or more sections, row 0
 * shows section 0 (an ad slider or ad image) and every later row uses section 1's display type;
 * with one section, all rows use that section's type. firstAddData must run first, since it stores
 * the sections, resets the paging counter and replaces the posts. loadMoreData then appends pages
 * using the stored sections and the advanced counter, and reports completion through loadListener.
 * When a header exists, binding and both click handlers subtract one from the row to index the
 * post list.
 */
package net.evvera.android.bu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.Constants;
import net.evvera.android.bu.LayoutConfig;
import net.evvera.android.bu.R;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.model.PostCard;
import net.evvera.android.bu.model.Section;
import net.evvera.android.bu.service.LayoutConfigService;
import net.evvera.android.bu.service.PostApi;
import net.evvera.android.bu.ui.activity.PostDetailActivity;
import net.evvera.android.bu.util.ToastUtils;

/**
 * 推荐(Activity)Fragment里面的适配器
 */
public class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * The two feed kinds the constructor can select: firstAddData and loadMoreData fetch
     * recommended posts for TYPE_RECOMMEND and posts of followed users for TYPE_ATTENTION.
     */
    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_ATTENTION = 1;
    /**
     * Singleton services: the first fetches both feed kinds, the second sends likes from the like
     * button.
     */
    private LayoutConfigService service = LayoutConfigService.getInstance();
    private PostApi mPostApi = PostApi.getInstance();
    /**
     * Fixed at construction; with a value other than the two TYPE_ constants, both loading methods
     * fetch nothing.
     */
    private int type;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Copy of the sections passed to firstAddData; its size decides whether a header row exists
     * and which section drives the post rows and their request.
     */
    private List<Section> sectionList = new ArrayList<>();
    /**
     * Posts shown below the optional header, in load order; firstAddData replaces them and
     * loadMoreData extends them.
     */
    private List<PostCard> mLoadDatas = new ArrayList<>();
    private int pageSize = 10;
    /**
     * Paging counter sent with every request. firstAddData resets it to 0, and it rises by 10
     * after each response with non-null data, so successive requests send 0, 10, 20 and so on.
     */
    private int pageIndex = 0;
    private int loadCount = 0;
    /**
     * Lets the slider get its slides only on the first bind of the header; a rebound header would
     * otherwise have every slide appended again.
     */
    private boolean isFirst = true;
    /**
     * Told when a loadMoreData request ends; loadMoreData calls it with no null check, so
     * setLoadListener has to run before any load-more request.
     */
    private loadListener listener;

    public RecommendAdapter(Context context, int type) {
        this.type = type;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Inflates a layout per LayoutConfig display type: the two ad types get their header holders,
     * and the post list type gets the single-column post card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case LayoutConfig.ADS1:
                holder = new AD1ViewHolder(mInflater.inflate(R.layout.item_advertisement1, parent, false));
                break;

            case LayoutConfig.ADS2:
                holder = new AD2ViewHolder(mInflater.inflate(R.layout.item_advertisement2, parent, false));
                break;
            case LayoutConfig.POSTS_LIST1:
                holder = new PostList1ViewHolder(mInflater.inflate(R.layout.item_waterfall_single, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Fills a row according to its display type; ad rows only touch the slider, and post rows map
     * the row to a post, offset by one when a header row sits above them.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case LayoutConfig.ADS1:
                //广告栏部分
                if (isFirst) {
                    // The slides come from section 0's content: one TextSliderView per item, each
                    // showing its image cropped to fill.
                    int adCount =sectionList.get(0).getContent().size();
                    for (int i =0;i<adCount;i++){
                        // Captured per slide, so each click listener toasts the URL of its own
                        // item.
                        final String url = sectionList.get(0).getContent().get(i).getForwardParameters().getUrl();
                        TextSliderView textSliderView = new TextSliderView(mContext);
                        textSliderView
                                .image(sectionList.get(0).getContent().get(i).getImagePath())
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        ToastUtils.showShort(mContext,url);
                                    }
                                });
                        ((AD1ViewHolder) holder).sliderLayout.addSlider(textSliderView);
                    }

                    isFirst = false;
                }
                break;
            case LayoutConfig.ADS2:
                // The second ad layout is only cast here; nothing in it is filled in.
                AD2ViewHolder holder1 = (AD2ViewHolder) holder;
                break;
            case LayoutConfig.POSTS_LIST1:
                PostList1ViewHolder viewHolder = (PostList1ViewHolder) holder;
                // With no posts loaded yet, the post row is left as inflated.
                if (mLoadDatas.size() > 0) {
                    //当广告存在的时候 在前面计算广告数量
                    if (sectionList.size() > 1) {
                        // Row 0 is the header, so row 3 reads mLoadDatas.get(2).
                        PostCard postCard = mLoadDatas.get(position - 1);
                        // A post without content has nothing to show.
                        if (postCard.getContent() == null) {
                            break;
                        }
                        //帖子封面
                        if (postCard.getContent().getCoverMedia() != null) {
                            String coverPath = postCard.getContent().getCoverMedia().getFilePath();
                            if (!TextUtils.isEmpty(coverPath)) {
                                Glide.with(mContext).load(coverPath).centerCrop().into(viewHolder.postCover);
                            } else {
                                // Clearing the image when the cover is missing matters because
                                // holders are recycled; without it, the row would keep the
                                // previous post's cover.
                                viewHolder.postCover.setImageDrawable(null);
                            }
                        } else {
                            viewHolder.postCover.setImageDrawable(null);
                        }
                        //作者头像信息
                        String avatarPath = postCard.getContent().getAuthor() != null ? postCard.getContent().getAuthor().getAvatar() : null;
                        String nickName = postCard.getContent().getAuthor() != null ? postCard.getContent().getAuthor().getNickName() : null;

                        //帖子图片数量
                        viewHolder.mediaCount.setText(String.valueOf(postCard.getContent().getMediaCount()));
                        //作者头像
                        if (!TextUtils.isEmpty(avatarPath)) {
                            Glide.with(mContext).load(avatarPath).centerCrop().into(viewHolder.postOwnerHead);
                        } else {
                            viewHolder.postOwnerHead.setImageDrawable(null);
                        }
                        //作者昵称
                        if (!TextUtils.isEmpty(nickName)) {
                            viewHolder.postOwnerName.setText(nickName);
                        } else {
                            viewHolder.postOwnerName.setText("");
                        }
                        //访问量
                        viewHolder.postPageView.setText(String.valueOf(postCard.getContent().getViewCount()));
                        // A post that can still be liked shows the grey heart, and one already
                        // liked shows the pink one; the like button's success handler follows the
                        // same rule.
                        viewHolder.btnLike.setImageResource(postCard.getContent().isCanLike() ? R.drawable.ic_favorite_grey : R.drawable.ic_post_like_pink);
                    } else {
                        // With one section there is no header, so the row index is the post index.
                        PostCard postCard = mLoadDatas.get(position);
                        //帖子封面
                        if (postCard.getContent() != null && postCard.getContent().getCoverMedia() != null) {
                            String coverPath = postCard.getContent().getCoverMedia().getFilePath();
                            if (!TextUtils.isEmpty(coverPath)) {
                                Glide.with(mContext).load(coverPath).centerCrop().into(viewHolder.postCover);
                            } else {
                                viewHolder.postCover.setImageDrawable(null);
                            }
                        } else {
                            viewHolder.postCover.setImageDrawable(null);
                        }
                        // Author, counts and like state are set only when the post has content.
                        if (postCard.getContent() != null) {

                            //作者头像信息
                            if (postCard.getContent().getAuthor() != null) {
                                String avatarPath = postCard.getContent().getAuthor().getAvatar();
                                String nickName = postCard.getContent().getAuthor().getNickName();
                                //作者头像
                                if (!TextUtils.isEmpty(avatarPath)) {
                                    Glide.with(mContext).load(avatarPath).centerCrop().into(viewHolder.postOwnerHead);
                                } else {
                                    viewHolder.postOwnerHead.setImageDrawable(null);
                                }
                                //作者昵称
                                if (!TextUtils.isEmpty(nickName)) {
                                    viewHolder.postOwnerName.setText(nickName);
                                } else {
                                    viewHolder.postOwnerName.setText("");
                                }
                            }

                            //访问量
                            viewHolder.postPageView.setText(String.valueOf(postCard.getContent().getViewCount()));
                            //帖子图片数量
                            viewHolder.mediaCount.setText(String.valueOf(postCard.getContent().getMediaCount()));
                            viewHolder.btnLike.setImageResource(postCard.getContent().isCanLike() ? R.drawable.ic_favorite_grey : R.drawable.ic_post_like_pink);
                        }
                    }

                }
                break;
        }
    }

    /**
     * The row's type is a section's display type rather than a fixed constant. With 3 sections,
     * row 0 takes section 0's type and rows 1 onward take section 1's; with one section, every row
     * takes its type; with none, RecyclerView.Adapter's default of 0 is used.
     */
    @Override
    public int getItemViewType(int position) {
        if (sectionList.size() > 1) {
            return position == 0 ? sectionList.get(0).getDisplayType() : sectionList.get(1).getDisplayType();
        } else if (sectionList.size() == 1) {
            return sectionList.get(0).getDisplayType();
        }
        return super.getItemViewType(position);
    }

    /**
     * One extra row for the header when there are two or more sections: 2 sections and 10 posts
     * give 11 rows.
     */
    @Override
    public int getItemCount() {
        return sectionList.size() > 1 ? mLoadDatas.size() + 1 : mLoadDatas.size();
    }

    /**
     * 适配器初次加载数据的方法
     *
     * @param sectionList
     */
    public void firstAddData(List<Section> sectionList, String filterValue) {

        // Replaces the stored sections, so later calls to getItemViewType, getItemCount and
        // loadMoreData see the new layout.
        this.sectionList.clear();
        // Resetting the counter before the request makes the first page go out with 0.
        pageIndex = 0;
        this.sectionList.addAll(sectionList);
        // The post request is driven by section 1 when a header section exists, otherwise by
        // section 0; the list therefore needs at least one section, or get(position) fails.
        int position = this.sectionList.size() > 1 ? 1 : 0;

        switch (type) {
            case TYPE_RECOMMEND:
                // The recommended feed is requested by the section's content request URI; the
                // following feed below passes the section's display type instead.
                service.getRecommandPosts(sectionList.get(position).getContentRequestURI(), Constants.DEFAULT_PAGE_SIZE, pageIndex,
                        filterValue, new WebAccessResponseWrapper<List<PostCard>>() {
                            @Override
                            public void OnSuccess() {
                                // A null result changes nothing; a non-null one replaces the
                                // posts, advances the counter and redraws every row.
                                if (null != getData()) {
                                    pageIndex = pageIndex + 10;
                                    mLoadDatas.clear();
                                    mLoadDatas.addAll(getData());
                                    notifyDataSetChanged();
                                    //TODO 没有数据的情况 根本不会走
                                }
                            }

                            @Override
                            public void OnFailure() {
                                // A recommended-feed failure toasts the service's message and
                                // keeps the current rows.
                                ToastUtils.showShort(mContext, this.getMessage());
                            }
                        });
                break;
            case TYPE_ATTENTION:
                service.getFollowingUserPosts(Constants.DEFAULT_PAGE_SIZE, pageIndex, filterValue,sectionList.get(position).getDisplayType(), new WebAccessResponseWrapper<List<PostCard>>() {
                    @Override
                    public void OnSuccess() {
                        if (null != getData()) {
                            pageIndex = pageIndex + 10;
                            mLoadDatas.clear();
                            mLoadDatas.addAll(getData());
                            notifyDataSetChanged();
                            //TODO 没有数据的情况
                        }
                    }

                    // A failure of the following feed is shown in a toast, and the list keeps its
                    // previous rows.
                    @Override
                    public void OnFailure() {
                        ToastUtils.showShort(mContext, this.getMessage());
                    }
                });
                break;
        }

    }

    /**
     * Appends the next page of the current feed kind. The section index is chosen from the stored
     * sections, so firstAddData must have run first. Each response, whether success with data,
     * success with null or failure, ends with listener.onLoadFinished.
     */
    public void loadMoreData(List<Section> sectionList, int pageSize, String filterValue) {
        int position = this.sectionList.size() > 1 ? 1 : 0;

        switch (type) {
            case TYPE_RECOMMEND:
                // The caller's pageSize sets how many recommended posts are requested, paired with
                // the current counter.
                service.getRecommandPosts(this.sectionList.get(position).getContentRequestURI(), pageSize, pageIndex, filterValue, new WebAccessResponseWrapper<List<PostCard>>() {
                    @Override
                    public void OnSuccess() {
                        if (null != getData()) {
                            // The new rows start at the old row count (which includes the ad row)
                            // and number as many posts as came back.
                            int start = getItemCount();
                            mLoadDatas.addAll(getData());
                            notifyItemRangeInserted(start, getData().size());
                            // The counter advances only after the rows are inserted and only on
                            // non-null data; after a failure or a null result, the next call sends
                            // the same counter again.
                            pageIndex = pageIndex + 10;
                        }
                        listener.onLoadFinished();
                    }

                    @Override
                    public void OnFailure() {
                        ToastUtils.showShort(mContext, this.getMessage());
                        listener.onLoadFinished();
                    }
                });
                break;
            // The display type here comes from the passed-in section list, at the index chosen
            // from the stored one.
            case TYPE_ATTENTION:
                // The following feed always asks for 10 posts. It appends them, then refreshes
                // every row.
                service.getFollowingUserPosts(Constants.DEFAULT_PAGE_SIZE, pageIndex, filterValue,sectionList.get(position).getDisplayType(),new WebAccessResponseWrapper<List<PostCard>>() {
                    @Override
                    public void OnSuccess() {
                        if (null != getData()) {
                            pageIndex = pageIndex + 10;
                            mLoadDatas.addAll(getData());
                            notifyDataSetChanged();
                            //TODO 没有数据的情况
                        }
                        listener.onLoadFinished();
                    }

                    @Override
                    public void OnFailure() {
                        ToastUtils.showShort(mContext, this.getMessage());
                        listener.onLoadFinished();
                    }
                });
                break;
        }

    }

    /**
     * 广告1的ViewHolder
     */
    private class AD1ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The slider that onBindViewHolder fills once from section 0's content.
         */
        SliderLayout sliderLayout;

        public AD1ViewHolder(View itemView) {
            super(itemView);
            sliderLayout = (SliderLayout) itemView.findViewById(R.id.ad1_slider);
        }
    }

    /**
     * 广告2的ViewHolder
     */
    private class AD2ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ad2bg;

        public AD2ViewHolder(View itemView) {
            super(itemView);
            ad2bg = (ImageView) itemView.findViewById(R.id.img_ad2_bg);
        }
    }

    private class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    private class PostList1ViewHolder extends RecyclerView.ViewHolder {
        ImageView postCover;

        TextView mediaCount;

        ImageView postOwnerHead;
        TextView postOwnerName;

        TextView postPageView;

        ImageView btnLike;

        /**
         * Looks up the card's views once and wires its two click handlers; both resolve the post
         * from getLayoutPosition with the same header offset that binding uses.
         */
        public PostList1ViewHolder(View itemView) {
            super(itemView);
            mediaCount = (TextView) itemView.findViewById(R.id.tv_photo_num_of_post);
            postCover = (ImageView) itemView.findViewById(R.id.img_post_cover);
            postOwnerHead = (ImageView) itemView.findViewById(R.id.img_post_owner_head);
            postOwnerName = (TextView) itemView.findViewById(R.id.tv_post_owner_name);
            postPageView = (TextView) itemView.findViewById(R.id.tv_post_page_view);
            btnLike = (ImageView) itemView.findViewById(R.id.btn_water_fall_single_like);
            btnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Under a header, row 2 maps to mLoadDatas.get(1).
                        PostCard postCard;
                        if (sectionList.size() > 1) {
                            postCard = mLoadDatas.get(getLayoutPosition()- 1);
                        } else {
                            postCard = mLoadDatas.get(getLayoutPosition());
                        }
                    // Likes by content ID. On success, the card is marked as no longer likable, so
                    // a later rebind keeps the pink icon, and the icon switches at once.
                    mPostApi.like(postCard.getContent().getID(), new WebAccessResponseWrapper<String>() {
                        @Override
                        public void OnSuccess() {
                            postCard.getContent().setCanLike(false);
                            btnLike.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_post_like_pink));
                        }

                        @Override
                        public void OnFailure() {
                            // A failed like leaves the card and icon unchanged and toasts the
                            // message.
                            ToastUtils.showShort(mContext,getMessage());
                        }
                    });
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostCard postCard;
                    if (sectionList.size() > 1) {
                        postCard = mLoadDatas.get(getLayoutPosition()- 1);
                    } else {
                        postCard = mLoadDatas.get(getLayoutPosition());
                    }
                    // Only forward type 2 opens something: the post detail screen, with the
                    // forward parameter's id converted by Long.valueOf as the postID extra. Other
                    // types do nothing on tap.
                    switch (postCard.getForwardType()) {
                        case 2:
                            Intent intent = new Intent(mContext, PostDetailActivity.class);
                            intent.putExtra("postID", Long.valueOf(postCard.getForwardParameters().getId()));
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
        }


    }

    /**
     * Has to be called before loadMoreData, which calls the listener on every response.
     */
    public void setLoadListener(loadListener loadListener) {
        this.listener = loadListener;
    }

    /**
     * 加载完更多数据后的回调
     */
    public interface loadListener {

        /**
         * Called once per loadMoreData response, after success or failure, letting the caller end
         * its loading state.
         */
        void onLoadFinished();

    }
}
