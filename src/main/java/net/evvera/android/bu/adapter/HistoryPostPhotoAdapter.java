/*
 * Feeds the horizontal photo strip of a multi-photo history row. Each media file gets one
 * ImageView, loaded by Glide from the file's path and center-cropped.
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
import net.evvera.android.bu.model.MediaFile;

/**
 * 对应R.id.recyclerview_photo_in_post，用来显示一条完整post中多张图片的请况
 * 只需要ImageView来显示图片就行了。
 * */
public class HistoryPostPhotoAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Media files in strip order. addDatas only appends, so HistoryPostAdapter builds a new
     * adapter for each bind to show one post's files.
     */
    private List<MediaFile> mImgList = new ArrayList<>();

    public HistoryPostPhotoAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryPostPhotoViewHolder(mInflater.inflate(R.layout.item_history_post_photo,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(mContext).load(mImgList.get(position).getFilePath()).centerCrop()
                .into(((HistoryPostPhotoViewHolder)holder).photoInPost);
    }


    @Override
    public int getItemCount() {
        return mImgList.size();
    }

    /**
     * Appends, then rebinds every item. Passing the same list twice would show each photo twice.
     */
    public void addDatas(List<MediaFile> imgList){
        mImgList.addAll(imgList);
        notifyDataSetChanged();
    }

    private class HistoryPostPhotoViewHolder extends RecyclerView.ViewHolder{
        ImageView photoInPost;
        public HistoryPostPhotoViewHolder(View itemView) {
            super(itemView);
            photoInPost = (ImageView) itemView.findViewById(R.id.img_history_post_photo);
        }
    }
}
