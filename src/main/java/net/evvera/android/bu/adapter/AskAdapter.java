/*
 * Shows Bounty items in a RecyclerView, one item_ask_me row each, all drawn from a single internal
 * list. refreshDatas swaps the list's contents and redraws. onBindViewHolder fills a row's avatar,
 * name, date, amount and text from the Bounty at its position. Each holder's reply button reads
 * the Bounty at the row's current layout position from that same list. It then opens a reply
 * dialog with the author and bounty ids, the avatar and the nickname. The holder is an inner class
 * so it can reach the adapter's context and list.
 */
package net.evvera.android.bu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.model.Bounty;
import net.evvera.android.bu.util.ViewUtils;

public class AskAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Filled only by refreshDatas, so the adapter starts empty and getItemCount is zero until the
     * first refresh.
     */
    private List<Bounty> datas = new ArrayList<>();

    public AskAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AskViewHolder(mInflater.inflate(R.layout.item_ask_me, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AskViewHolder viewHolder = (AskViewHolder) holder ;
        Bounty itemData = datas.get(position);

        Glide.with(context).load(itemData.getAuthor().getAvatar()).centerCrop().into(viewHolder.imgAskUserhead);
        viewHolder.tvAskUserName.setText(itemData.getAuthor().getNickName());
        viewHolder.tvAskDate.setText(itemData.getDateCreatedDescription());
        // The stored amount is divided by 100 before display, so a stored 500 appears as 5 after
        // the currency sign.
        viewHolder.tvBountyAmount.setText("￥ " + itemData.getBountyAmount() / 100);
        // TextUtils.isEmpty is also true for null, so missing content shows as empty text.
        viewHolder.tvAskContent.setText(TextUtils.isEmpty(itemData.getContent()) ? "" : itemData.getContent());

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Replaces rather than appends: the list is cleared, then refilled from the argument. A null
     * argument throws after the clear has already happened.
     */
    public void refreshDatas(List<Bounty> datas){
        this.datas.clear();
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    public class AskViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_ask_userhead)
        CircleImageView imgAskUserhead;
        @Bind(R.id.tv_ask_user_name)
        public TextView tvAskUserName;
        @Bind(R.id.tv_ask_date)
        public TextView tvAskDate;
        @Bind(R.id.tv_bounty_amount)
        public TextView tvBountyAmount;
        @Bind(R.id.tv_ask_content)
        public TextView tvAskContent;
        @Bind(R.id.btn_reply_question)
        public Button btnReplyQuestion;

        public AskViewHolder(View itemView) {
            super(itemView);

            // Binding must come first, because btnReplyQuestion is null until ButterKnife fills
            // it.
            ButterKnife.bind(this, itemView);
            btnReplyQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.DialogCreator creator = new ViewUtils.DialogCreator(context);
                    // The position is read at click time, so a row that moved since binding still
                    // opens the dialog for its current Bounty.
                    Bounty itemData = datas.get(getLayoutPosition());
                    creator.showReplyQuestion(itemData.getAuthor().getID(),
                            itemData.getID(),
                            itemData.getAuthor().getAvatar(),
                            itemData.getAuthor().getNickName());
                }
            });
        }
    }
}
