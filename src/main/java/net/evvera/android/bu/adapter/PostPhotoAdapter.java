/*
 * Backs the photo grid used while adding or editing a post, where the last row is always an "add
 * photo" button. The button is a placeholder Photo at the end of the list, so positions 0 to
 * size-2 are real photos and size-1 is the button; getItemViewType, binding and clicks all follow
 * that rule. addData drops the old button and appends the new photos plus a fresh button.
 * getPhotos compresses every real photo and skips the button. Tapping the button builds a
 * multi-pick configuration, and tapping a photo shows the operation dialog.
 */
package net.evvera.android.bu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.crosswall.photo.pick.PickConfig;

import net.evvera.android.bu.R;
import net.evvera.android.bu.model.FormImage;
import net.evvera.android.bu.model.Photo;
import net.evvera.android.bu.util.BitmapUtils;
import net.evvera.android.bu.util.ViewUtils;

/**
 * 在添加或修改帖子时使用，主要代表 "添加图片" 按钮，其他被选中的图片也在其中
 */

public class PostPhotoAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Path given to the placeholder Photo that stands for the add button; it is never loaded as a
     * file, since the tail row loads a drawable instead.
     */
    private static final String PATH = "addIconPhoto";
    private List<Photo> photos;
    private LayoutInflater mLayoutInflater;

    public PostPhotoAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        photos = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PostPhotoAdapterViewHolder holder;
        // Type 1 is the tail row, which gets the add-photo background on top of the same layout.
        if (viewType == 1) {
            View view = mLayoutInflater.inflate(R.layout.item_post_photo, parent, false);
            view.setBackgroundResource(R.drawable.shape_bg_add_photo);
            holder = new PostPhotoAdapterViewHolder(view);
        } else {
            holder = new PostPhotoAdapterViewHolder(mLayoutInflater.inflate(R.layout.item_post_photo, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The tail row shows the add icon, and every other row loads its photo path,
        // center-cropped.
        if (isPhotoListTail(position)) {
            Glide.with(context).load(R.drawable.ic_add_photo).asBitmap()
                    .into(((PostPhotoAdapterViewHolder) holder).imageView);
        } else
            Glide.with(context).load(photos.get(position).getPath()).centerCrop()
                    .into(((PostPhotoAdapterViewHolder) holder).imageView);
    }

    @Override
    public int getItemViewType(int position) {
        // With two real photos plus the button the list holds three entries, and only position 2
        // is type 1.
        return position == photos.size() - 1 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    private boolean isPhotoListTail(int position) {
        return position == photos.size() - 1;
    }

    private class PostPhotoAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public PostPhotoAdapterViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_post_photo_item);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the check follows the row's current
                    // place in the list.
                    if (isPhotoListTail(getLayoutPosition())) {
                        OpenPhotoPicker();
                    } else {
                        ViewUtils.DialogCreator picker = new ViewUtils.DialogCreator(context);
                        picker.showPickOperationDialog();
                    }
                }
            });
        }

        private void OpenPhotoPicker() {
            // The context must be an Activity or the cast throws; the picker allows up to 30
            // photos, shown three per row.
            new PickConfig.Builder((Activity) context)
                    .pickMode(PickConfig.MODE_MULTIP_PICK)// 图片选择器模式
                    .maxPickSize(30)// 最大选择图片数量
                    .spanCount(3)// 列表每行图片数
                    .toolbarColor(R.color.colorToolBar)// 选择器toolbar 颜色
                    .build();
        }
    }

    /**
     * 给RecyclerView添加图片
     */
    public void addData(List<Photo> photos) {
        // Removes the previous button first, so only one placeholder ever sits at the tail.
        if (this.photos.size() > 0) {
            this.photos.remove(this.photos.size() - 1);
        }
        // The list passed in gains the placeholder too, because putAddBtnOnPhotosTail appends to
        // it before it is copied here.
        this.photos.addAll(putAddBtnOnPhotosTail(photos));
        notifyDataSetChanged();
    }

    /**
     * 清空图片
     */
    public void clearAdapter() {
        // This also removes the button; the next addData call adds a new one.
        photos.clear();
        notifyDataSetChanged();
    }

    /**
     * 从适配器中拿出本地图片并压缩
     */
    public List<FormImage> getPhotos() {
        List<FormImage> photos = new ArrayList<>();
        // Stops before the last entry to skip the button; on an empty list the bound is -1, so the
        // result is empty.
        for (int i = 0; i < this.photos.size() - 1; i++) {
            Bitmap bitmap = BitmapUtils.compressImage(this.photos.get(i).getPath(), 300);
            FormImage image = new FormImage(bitmap);
            photos.add(image);
        }
        return photos;
    }

    /**
     * Mutates and returns the same list it was given, with one placeholder Photo added at the end.
     */
    private List<Photo> putAddBtnOnPhotosTail(List<Photo> photos) {
        Photo addIconPhoto = new Photo();
        addIconPhoto.setPath(PATH);
        photos.add(addIconPhoto);
        return photos;
    }
}
