/*
 * Renders a feed of ModuleParams sections in a RecyclerView, choosing the layout and binding from
 * each entry's DisplayType. A section is an image slider, a single ad image, or a tag or topic
 * section with up to six covers. addDatas replaces the list and addDataItem appends to it; the
 * bind helpers read the entry at the given position. Ad taps go through chooseSkipWay, which maps
 * a Content's forward type to an activity and passes an id or url extra. Slider taps that need
 * sign-in check UserDao first, and the isFirst flag lets slides be added only once.
 */
package net.evvera.android.bu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.LayoutConfig;
import net.evvera.android.bu.R;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.Content;
import net.evvera.android.bu.model.ModuleParams;
import net.evvera.android.bu.ui.activity.AllTagTopicActivity;
import net.evvera.android.bu.ui.activity.LoginActivity;
import net.evvera.android.bu.ui.activity.PostDetailActivity;
import net.evvera.android.bu.ui.activity.UserPageActivity;
import net.evvera.android.bu.ui.activity.WebViewActivity;

public class DiscoveryFragAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * One entry per row; each entry's DisplayType decides that row's layout and binding.
     */
    private List<ModuleParams> datas = new ArrayList<>();
    /**
     * Set false after the first slider bind and never reset, so bindAD1ViewHolder adds slides only
     * once in the adapter's life. Later binds of any slider row, even after addDatas, leave its
     * slides as they are.
     */
    private boolean isFirst = true;
    /**
     * Shared user store, consulted when a slider tap needs sign-in.
     */
    private UserDao mUserDao = UserDaoImpl.getInstance();

    public DiscoveryFragAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Despite its name, replaces the whole list: it clears the list, copies in the given entries
     * and redraws every row.
     */
    public void addDatas(List<ModuleParams> datas){
        this.datas.clear();
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * Appends one section and reports only that insertion; with three rows already present, the
     * new one lands at index 3.
     */
    public void addDataItem(ModuleParams dataItem){
        this.datas.add(dataItem);
        this.notifyItemInserted(datas.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).DisplayType;
    }

    // View types follow ModuleParams.DisplayType: 0 slider ad, 1 single ad, 50 and 60 hot tag/topic sections
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type that none of the cases match.
        RecyclerView.ViewHolder holder = null ;
        switch (viewType) {
            case LayoutConfig.ADS1:
                holder = new AD1ViewHolder(mInflater.inflate(R.layout.item_advertisement1, parent, false));
                break;

            case LayoutConfig.ADS2:
                holder = new AD2ViewHolder(mInflater.inflate(R.layout.item_advertisement2, parent, false));
                break;

            // Topic and tag sections share one layout and holder; only the title text and the
            // extra key chosen at bind time differ.
            case LayoutConfig.TOPICLIST1:
                holder = new CommonFragViewHolder(mInflater.inflate(R.layout.section_hot_tag_or_topic2, parent, false));
                break;

            case LayoutConfig.TAGLIST1:
                holder = new CommonFragViewHolder(mInflater.inflate(R.layout.section_hot_tag_or_topic2, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the same view type that chose the holder, so each cast in the bind helpers
        // matches the holder created for it.
        switch (getItemViewType(position)) {
            case LayoutConfig.ADS1:
                bindAD1ViewHolder(holder, position);
                break;

            case LayoutConfig.ADS2:
                bindAD2ViewHolder(holder, position);
                break;

            case LayoutConfig.TOPICLIST1:
                // The flag selects topic (false) or tag (true), which sets both the section title
                // and the extra key sent to AllTagTopicActivity.
                bindTagTopicList1ViewHolder(holder, position, false);
                break;

            case LayoutConfig.TAGLIST1:
                bindTagTopicList1ViewHolder(holder, position, true);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private class AD1ViewHolder extends RecyclerView.ViewHolder {

        SliderLayout sliderLayout;

        public AD1ViewHolder(View itemView) {
            super(itemView);
            // Found by id directly; this holder does not use ButterKnife.
            this.sliderLayout = (SliderLayout) itemView.findViewById(R.id.ad1_slider);
        }
    }

    private void bindAD1ViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(isFirst) {
            final AD1ViewHolder viewHolder = (AD1ViewHolder) holder;

            // Every Content entry becomes one slide. An empty list adds no slides but still clears
            // isFirst.
            int adCount = datas.get(position).Content.size();

            for (int i = 0; i < adCount; i++) {

                final Content content = datas.get(position).Content.get(i);
                TextSliderView textSliderView = new TextSliderView(mContext);
                textSliderView
                        .image(content.getImagePath())
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {

                                // A tap does nothing unless the content can forward, and sign-in
                                // is checked only when the content requires it.
                                if (content.isCanForward()) {
                                    if (content.isForwardNeedSignin()) {

                                        // Counts as signed in only with stored user info and a
                                        // non-empty cookie. Otherwise LoginActivity starts and
                                        // mContext is cast to Activity and finished, so this
                                        // branch needs an Activity context.
                                        if(mUserDao.getUserInfo() != null && !TextUtils.isEmpty(mUserDao.getCookie())){
                                            chooseSkipWay(content);

                                        }else{
                                            // 未登录, 去登陆
                                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                            ((Activity)mContext).finish();
                                        }
                                    } else {
                                        chooseSkipWay(content);
                                    }
                                }
                            }
                        });
                // Slides appear in Content order.
                viewHolder.sliderLayout.addSlider(textSliderView);
            }
            isFirst = false ;
        }
    }

    private void bindAD2ViewHolder(RecyclerView.ViewHolder holder, int position) {
        AD2ViewHolder viewHolder = (AD2ViewHolder) holder;

        // Uses only the first Content entry, which must exist.
        Glide.with(mContext).load(datas.get(position).Content.get(0).getImagePath()).into(viewHolder.ad2Bg);
    }

    private class AD2ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ad2Bg ;

        public AD2ViewHolder(View itemView) {
            super(itemView);

            this.ad2Bg = (ImageView) itemView.findViewById(R.id.img_ad2_bg);
            // Set once per holder, so the click reads the data at click time rather than keeping
            // the item that was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the row's current layout position and its first Content entry, the same
                    // one shown as the image. It goes through chooseSkipWay without the sign-in
                    // check that the slider applies.
                    chooseSkipWay(datas.get(getLayoutPosition()).Content.get(0));
                }
            });
        }
    }

    private void bindTagTopicList1ViewHolder(RecyclerView.ViewHolder holder, int position, boolean isTag) {

        CommonFragViewHolder vh = (CommonFragViewHolder) holder;
        // Final so the click listeners below can capture this section's data.
        final ModuleParams params = datas.get(position);

        if(isTag)
            vh.tvSectionTitle.setText("热门标签");
        else
            vh.tvSectionTitle.setText("热门话题");
        vh.tvTagOrTopicTitle.setText(params.tagOrTopicTitle);
        // numOfJoinIn is inserted through %s, so the value is shown by its string form whatever
        // its type.
        vh.tvNumOfUser.setText(String.format("%s 人参与", params.numOfJoinIn));

        // Set on every bind, replacing any earlier listener, so a recycled holder opens this
        // section's list rather than a previous section's.
        vh.btnGoTagOrTopicList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AllTagTopicActivity.class) ;
                // Uses the same extra keys as chooseSkipWay's tag (8) and topic (10) cases.
                intent.putExtra(isTag ? "tagPage" : "topicPage", params.topicOrTagId);
                mContext.startActivity(intent);
            }
        });

        // Covers map by index to coverImgList, which has six views. More than six paths throws,
        // and views past the count are cleared below.
        int coverImgCount = params.coverImgPathList.size() ;
        for (int i = 0; i < coverImgCount; i++) {
            RoundedImageView roundedImageView = vh.coverImgList.get(i) ;

            Glide.with(mContext).load(params.coverImgPathList.get(i)).into(roundedImageView);

            // Copy of i for the listener, which reads postIdList at this index when clicked.
            // postIdList therefore needs at least as many entries as coverImgPathList.
            final int index = i ;
            roundedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PostDetailActivity.class) ;
                    intent.putExtra("postID", params.postIdList.get(index));
                    mContext.startActivity(intent);
                }
            });
        }
        // Recycled holders may still show a previous section's covers. With four paths, covers 5
        // and 6 lose their image and click listener here.
        for (int i = coverImgCount; i < vh.coverImgList.size(); i++) {
            vh.coverImgList.get(i).setImageDrawable(null);
            vh.coverImgList.get(i).setOnClickListener(null);
        }
    }

    public class CommonFragViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_section_title)
        TextView tvSectionTitle;
        @Bind(R.id.tv_tag_or_topic_title)
        TextView tvTagOrTopicTitle;
        @Bind(R.id.tv_num_of_user)
        TextView tvNumOfUser;
        @Bind(R.id.btn_go_tag_or_topic_list)
        RelativeLayout btnGoTagOrTopicList;
        @Bind(R.id.img_hot_tag_topic_cover1)
        RoundedImageView imgHotTagTopicCover1;
        @Bind(R.id.img_hot_tag_topic_cover2)
        RoundedImageView imgHotTagTopicCover2;
        @Bind(R.id.img_hot_tag_topic_cover3)
        RoundedImageView imgHotTagTopicCover3;
        @Bind(R.id.img_hot_tag_topic_cover4)
        RoundedImageView imgHotTagTopicCover4;
        @Bind(R.id.img_hot_tag_topic_cover5)
        RoundedImageView imgHotTagTopicCover5;
        @Bind(R.id.img_hot_tag_topic_cover6)
        RoundedImageView imgHotTagTopicCover6;
        /**
         * Holds the six covers in order 1 to 6 so the bind code can address them by index.
         */
        public List<RoundedImageView> coverImgList = new ArrayList<RoundedImageView>(6);

        public CommonFragViewHolder(View itemView) {
            super(itemView);

            // Must run before the adds, or the list would receive six nulls.
            ButterKnife.bind(this, itemView);
            coverImgList.add(imgHotTagTopicCover1) ;
            coverImgList.add(imgHotTagTopicCover2) ;
            coverImgList.add(imgHotTagTopicCover3) ;
            coverImgList.add(imgHotTagTopicCover4) ;
            coverImgList.add(imgHotTagTopicCover5) ;
            coverImgList.add(imgHotTagTopicCover6) ;
        }
    }

    // Opens the page the content forwards to: 2 post, 3 user, 4 web page, 8 tag page, 10 topic page
    private void chooseSkipWay(Content content){
        Intent intent;
        // Forward types other than these five start nothing.
        switch (content.getForwardType()){
            case 2:
                intent = new Intent(mContext, PostDetailActivity.class);
                // The id is cast to long so the extra is stored as a long, and readers must fetch
                // it as a long.
                intent.putExtra("postID", (long)content.getForwardParameters().getId());
                mContext.startActivity(intent);
                break;

            case 3:
                intent = new Intent(mContext, UserPageActivity.class);
                intent.putExtra("userID", (long)content.getForwardParameters().getId());
                mContext.startActivity(intent);
                break;

            case 4:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", content.getForwardParameters().getUrl());
                mContext.startActivity(intent);
                break;

            case 8:
                intent = new Intent(mContext, AllTagTopicActivity.class);
                intent.putExtra("tagPage", (long)content.getForwardParameters().getId());
                mContext.startActivity(intent);
                break;

            case 10:
                intent = new Intent(mContext, AllTagTopicActivity.class);
                intent.putExtra("topicPage", (long)content.getForwardParameters().getId());
                mContext.startActivity(intent);
                break;
        }
    }
}
