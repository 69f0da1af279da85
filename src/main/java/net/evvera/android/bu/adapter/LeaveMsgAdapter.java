/*
 * Shows comment entries as a list, each row with the author's avatar and nickname, the
 * creation-date text and the content. refreshDatas replaces the whole list and rebinds it, and
 * ButterKnife fills the holder's fields. Tapping a row opens PostDetailActivity with the comment's
 * object ID.
 */
package net.evvera.android.bu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.model.Comment;
import net.evvera.android.bu.ui.activity.PostDetailActivity;

/** 留言类的 */
public class LeaveMsgAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Only refreshDatas changes this list. The click handler indexes it by the row's current
     * layout position.
     */
    private List<Comment> datas = new ArrayList<>();

    public LeaveMsgAdapter(Context context){
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeaveMsgViewHolder(mInflater.inflate(R.layout.item_leave_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeaveMsgViewHolder viewHolder = (LeaveMsgViewHolder) holder;
        Comment itemData = datas.get(position);
        // A null entry leaves the row untouched. A null author skips only the avatar and the name,
        // and the date and content are still set.
        if(itemData != null){
            if(itemData.getAuthor() != null) {
                // An empty avatar URL skips the load, so the view keeps its current image.
                if (!TextUtils.isEmpty(itemData.getAuthor().getAvatar())) {
                    Glide.with(context).load(itemData.getAuthor().getAvatar()).centerCrop()
                            .into(viewHolder.imgLeaveMsgUserhead);
                }
                viewHolder.tvLeaveMsgUsername.setText(itemData.getAuthor().getNickName());
            }
                viewHolder.tvLeaveDate.setText(itemData.getDateCreatedDescription());

            // Null or empty content becomes an empty string, so the content text is overwritten on
            // every non-null entry.
            viewHolder.tvLeaveMsgContent.setText(TextUtils.isEmpty(itemData.getContent()) ? "" : itemData.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * A full replace, not an append: because the list is cleared first, it holds exactly the
     * argument's entries after the call.
     */
    public void refreshDatas(List<Comment> datas){
        this.datas.clear();// 清理之前的数据
        this.datas.addAll(datas);// 添加新的数据并刷新
        notifyDataSetChanged();// notify listener上的所有数据刷新了。
    }


    public class LeaveMsgViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.img_leave_msg_userhead) CircleImageView imgLeaveMsgUserhead;
        @Bind(R.id.tv_leave_msg_username) TextView tvLeaveMsgUsername;
        @Bind(R.id.tv_leave_date) TextView tvLeaveDate;
        @Bind(R.id.tv_leave_msg_content) TextView tvLeaveMsgContent;
        public LeaveMsgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PostDetailActivity.class);
                    // The value of getCommentObjectID is sent as the postID extra, not the
                    // comment's own entry data.
                    intent.putExtra("postID", datas.get(getLayoutPosition()).getCommentObjectID());
                    context.startActivity(intent);
                }
            });
        }

    }
}
