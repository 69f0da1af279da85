/*
 * Lists the device's JPEG and PNG images in a three-column grid and returns the tapped image's
 * file path to the caller as the activity result. initViewAndData sizes thumbnails from the screen
 * density. getImages then queries MediaStore on a background thread and posts the paths to
 * PhotoSelectHandler, which refills the list the adapter already holds and refreshes the grid.
 * Message 100 shows the progress bar; message 200 hides it and delivers the paths. onDestroy
 * unbinds the views and clears the handler's activity reference.
 */
package net.evvera.android.bu.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.ui.activity.base.BaseActivity;
import net.evvera.android.bu.util.ScreenUtils;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.ViewUtils;

public class PhotoSelectActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.recycler_view_get)
    RecyclerView recyclerView;

    // 获取手机中的相片
    private RecyclerViewAdapter adapter;
    /**
     * Shared with the adapter: the handler clears and refills this same list instance, so it must
     * not be replaced once the adapter is built.
     */
    private List<String> imagePath;
    private PhotoSelectHandler handler;
    /**
     * Thumbnail edge in pixels given to Picasso's resize, set once by getImgItemSize.
     */
    private int size;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_photo_select);
        // Binding right after setting the layout fills the three @Bind fields, so any code that
        // uses them must run after this line.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewAndData() {
        ViewUtils.initSimpleToolbar(this, toolbar, "选择上传头像");

        // Computed before the adapter is attached, because onBindViewHolder reads size for every
        // thumbnail.
        getImgItemSize();

        // 获取图片
        handler = new PhotoSelectHandler(this);
        imagePath = new ArrayList<>();
        adapter = new RecyclerViewAdapter(imagePath);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        getImages();
    }

    @Override
    protected void initListener() {
    }

    /**
     * Sends 100 before the worker starts, so the progress bar is visible while the query runs. The
     * worker then posts 200 with the paths it found.
     */
    private void getImages() {
        // 获取系统相册
        handler.sendEmptyMessage(100);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The query below has three placeholders filled in order by the three MIME types,
                // so "image/jpg" rows are included as well as "image/jpeg". Its sort column has no
                // direction, so SQL's default ascending order puts the least recently modified
                // images first.
                ContentResolver mContentResolver = PhotoSelectActivity.this.getContentResolver();

                // 只查询jpeg和png格式的图片
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/jpg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

                if (mCursor != null) {
                    List<String> list = new ArrayList<String>();
                    // Only the DATA column, the file path, is kept for each row.
                    while (mCursor.moveToNext()) {
                        // 查询数据
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        list.add(path);

                    }
                    // The paths travel in a Bundle under "imagePath" with what = 200, the key and
                    // code the handler reads. The cursor is closed after the message has been
                    // queued.
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putStringArrayList("imagePath", (ArrayList<String>) list);
                    msg.setData(data);
                    msg.what = 200;
                    handler.sendMessage(msg);
                    mCursor.close();
                } else {
                    ToastUtils.showShort(PhotoSelectActivity.this, "获取相册图片失败");
                }
            }
        }).start();

    }

    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private LayoutInflater layoutInflater;
        /**
         * This is the same list object as the activity's imagePath, so items appear here once the
         * handler refills that list and calls notifyDataSetChanged.
         */
        private List<String> imagePath;

        public RecyclerViewAdapter(List<String> imagePath) {
            this.layoutInflater = LayoutInflater.from(PhotoSelectActivity.this);
            this.imagePath = imagePath;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(layoutInflater.inflate(R.layout.grid_list_photo_select, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Loads the file at this position decoded to size × size and centre-cropped, so every
            // cell is square; at 320 dpi that is 228 × 228.
            Picasso.with(PhotoSelectActivity.this)
                    .load(new File(imagePath.get(position)))
                    .resize(size, size)
                    .centerCrop()
                    .into(holder.photo);
        }

        @Override
        public int getItemCount() {
            return imagePath.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView photo;

            public ViewHolder(View itemView) {
                super(itemView);
                photo = (ImageView) itemView.findViewById(R.id.photo_item);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 设置回传Intent
                        Intent intent = new Intent();
                        // getLayoutPosition picks the path of the tapped cell as it is currently
                        // laid out. The path goes back under the "imagePath" extra with RESULT_OK,
                        // and then the screen closes.
                        intent.putExtra("imagePath", imagePath.get(getLayoutPosition()));
                        setResult(Activity.RESULT_OK, intent);
                        PhotoSelectActivity.this.finish();
                    }
                });
            }
        }
    }

    // 图片大小适配
    private void getImgItemSize() {
        int densityDpi = ScreenUtils.getDensityDpi(this);
        // Gives about 114 units per density step: 114 up to 240 dpi, 228 = 114 × 2 up to 320 dpi,
        // 342 = 114 × 3 up to 480, 456 = 114 × 4 up to 640 and 570 = 114 × 5 above.
        size = densityDpi <= 240 ? 114 : 570;
        if (densityDpi > 240 && densityDpi <= 320) {
            size = 228;
        }
        if (densityDpi > 320 && densityDpi <= 480) {
            size = 342;
        }
        if (densityDpi > 480 && densityDpi <= 640) {
            size = 456;
        }
    }


    // handler消息处理
    static class PhotoSelectHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep a finished activity alive. Messages that
         * arrive after it has been destroyed (the reference is cleared then) are dropped.
         */
        WeakReference<PhotoSelectActivity> activityWeakReference;

        public PhotoSelectHandler(PhotoSelectActivity activity) {
            this.activityWeakReference = new WeakReference<PhotoSelectActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PhotoSelectActivity activity = activityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 100:
                        activity.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 200:
                        activity.progressBar.setVisibility(View.GONE);
                        Bundle data = msg.getData();
                        List<String> images = data.getStringArrayList("imagePath");
                        // An empty or missing list leaves the grid as it was, although the
                        // progress bar has already been hidden above.
                        if (images != null && images.size() > 0) {
                            activity.imagePath.clear();
                            // Copies element by element into the existing list instead of swapping
                            // in the new one, so the adapter's reference stays valid.
                            for (int i = 0; i < images.size(); i++) {
                                activity.imagePath.add(i, images.get(i));
                            }
                            activity.adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.unbind(this);
        // Clearing the reference turns any 100 or 200 message still queued into a no-op, since
        // handleMessage then finds no activity.
        handler.activityWeakReference.clear();
    }

}
