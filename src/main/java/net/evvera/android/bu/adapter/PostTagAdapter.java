/*
 * Shows a post's topic tags while it is being edited and removes a tag when it is tapped. addData
 * keeps a reference to the caller's list, and removeDataItem deletes from that same list, so a tap
 * also changes the list the caller holds.
 */
package net.evvera.android.bu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.evvera.android.bu.R;

/**
 * 在编辑帖子时，显示帖子的话题标签
 * 点击标签后，该标签从列表中移除
 */

public class PostTagAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until addData is called; getItemCount returns 0 in that case, so no row binds before
     * data arrives.
     */
    private List<String> tags;
    private LayoutInflater mLayoutInflater;

    public PostTagAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostTagAdapterViewHolder(mLayoutInflater.inflate(R.layout.item_post_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PostTagAdapterViewHolder) holder).tag.setText(setTagText(position));
    }

    @NonNull
    private String setTagText(int position) {
        // Each tag is shown with a "# " prefix, so "travel" becomes "# travel".
        return "# " + tags.get(position);
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    private class PostTagAdapterViewHolder extends RecyclerView.ViewHolder {

        TextView tag;

        public PostTagAdapterViewHolder(View itemView) {
            super(itemView);

            tag = (TextView) itemView.findViewById(R.id.tv_tag_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the row's current position, so after earlier removals the tapped tag is
                    // still the one deleted.
                    removeDataItem(getLayoutPosition());
                }
            });
        }
    }
    /**
     * 设置要显示的标签
     */
    public void addData(List<String> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }
    /**
     * 从数据中删除项目并刷新适配器
     */
    private void removeDataItem(int position) {
        tags.remove(position);
        // Redraws every row instead of announcing a single removal.
        notifyDataSetChanged();
    }
}
