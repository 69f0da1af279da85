/*
 * Shows a post's photos as a list of images, one per URL, loaded with Glide. addData swaps in a
 * new URL list and redraws every row, and each row binds the URL at its position, center-cropped
 * and faded in.
 */
package net.evvera.android.bu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.R;

/**
 * 显示帖子内图片列表的适配器
 */

public class PhotosInPostAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    private Context context;
    /**
     * The adapter's own list of URLs; addData copies entries into it rather than keeping the
     * caller's list.
     */
    private List<String> photoUrls;

    public PhotosInPostAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        photoUrls = new ArrayList<>();
    }

    @Override
    public PhotosInPostAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotosInPostAdapterViewHolder(mInflater.inflate(R.layout.item_photos_in_the_post, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is one row per URL, so position always indexes a valid entry as long as the list
        // and the item count agree.
        Glide.with(context)
                .load(photoUrls.get(position))
                .centerCrop()
                .crossFade()
                .into(((PhotosInPostAdapterViewHolder) holder).imageView);
    }

    @Override
    public int getItemCount() {
        return photoUrls.size();
    }

    private class PhotosInPostAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public PhotosInPostAdapterViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_photos_in_the_post);
        }
    }

    /**
     * Clears first, so each call replaces the photos rather than extending them; an empty list
     * leaves no rows.
     */
    public void addData(List<String> photoUrls) {
        this.photoUrls.clear();
        this.photoUrls.addAll(photoUrls);
        notifyDataSetChanged();
    }
}
