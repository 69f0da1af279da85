/*
 * Shows the user's own page: avatar with a colored border, name, following and follower counts, a
 * score, a blurred background image and a list of past posts. MyPhotoPagePresenter fills these
 * through the IMyPhotoPageView methods. Most of those methods post to the UI thread, so the
 * presenter may call them from other threads. Past posts go into a HistoryPostAdapter. The edit
 * button opens MyInfoEditActivity, and the logout button is handed to the presenter.
 */
package net.evvera.android.bu.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.adapter.HistoryPostAdapter;
import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.presenter.MyPhotoPagePresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.view.IMyPhotoPageView;
import net.evvera.android.bu.widget.FullyLinearLayoutManager;
import net.evvera.android.bu.widget.InterceptMoveScrollView;

public class MyPhotoPageActivity extends MVPBaseActivity<IMyPhotoPageView, MyPhotoPagePresenter> implements IMyPhotoPageView {

    @Bind(R.id.btn_edit)
    ImageView btnEdit;
    @Bind(R.id.img_user_head)
    CircleImageView imgUserHead;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_following)
    TextView tvFollowing;
    @Bind(R.id.tv_followers)
    TextView tvFollowers;
    @Bind(R.id.tv_yanzhi_score)
    TextView tvYanzhiScore;
    @Bind(R.id.recyclerview_history_post)
    RecyclerView recyclerviewHistoryPost;
    @Bind(R.id.intercept_move_scrollview)
    InterceptMoveScrollView interceptMoveScrollview;
    @Bind(R.id.rl_gaussian_blur)
    ImageView rlGaussianBlur;
    @Bind(R.id.btn_logout)
    TextView btnLogout;
    /**
     * Created and attached in initView. setPostHistoryList appends to this same instance.
     */
    private HistoryPostAdapter mHistoryPostAdapter;

    private WeakReference<MyPhotoPageActivity> weakReference;

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.fragment_my_photo_page);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter.initViewByMyLocalInfo();
        presenter.initHistoryPost();

        // Appending posts in setPostHistoryList depends on this adapter being the one attached to
        // the RecyclerView.
        mHistoryPostAdapter = new HistoryPostAdapter(this);
        recyclerviewHistoryPost.setAdapter(mHistoryPostAdapter);
        recyclerviewHistoryPost.setNestedScrollingEnabled(true);
    }

    @Override
    protected void setListener() {
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.logout();
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile editor without finishing this activity, so Back returns to
                // this page.
                startActivity(new Intent(MyPhotoPageActivity.this,MyInfoEditActivity.class));
            }
        });
    }

    @Override
    protected MyPhotoPagePresenter createPresenter() {
        return new MyPhotoPagePresenter();
    }

    @Override
    public void setBlurBgFromsBitmap(final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Wrapping the bitmap with the activity's Resources gives the drawable the display
                // density. CENTER_CROP then fills the view and trims the overflow.
                BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), bitmap);
                rlGaussianBlur.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rlGaussianBlur.setImageDrawable(bgDrawable);
            }
        });
    }

    @Override
    public void setUserHeadFromBitmap(final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same wrapping and scaling as the blurred background, applied to the circular
                // avatar.
                BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), bitmap);
                imgUserHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgUserHead.setImageDrawable(bgDrawable);
            }
        });
    }

    @Override
    public void setUserHeadImgBorder(final int colorResId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // colorResId is a color resource id. ContextCompat.getColor turns it into an ARGB
                // value before it is used as the border color.
                imgUserHead.setBorderColor(ContextCompat.getColor(getApplicationContext(), colorResId));
            }
        });
    }

    @Override
    public void setUserName(final String userName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvUserName.setText(userName);
            }
        });
    }

    @Override
    public void setUserFollowing(final int following) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // String.valueOf is needed here: passing the int straight to TextView.setText(int)
                // would look it up as a string resource id. For example, 12 would be treated as
                // resource id 12, not the text "12".
                tvFollowing.setText(String.valueOf(following));
            }
        });
    }

    @Override
    public void setUserFollowers(final int followers) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvFollowers.setText(String.valueOf(followers));
            }
        });
    }

    @Override
    public void setYanZhiScore(final int yanZhiScore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvYanzhiScore.setText(String.valueOf(yanZhiScore));
            }
        });
    }

    @Override
    public void setPostHistoryList(List<Post> postList) {
        // This runs on the caller's thread, not through runOnUiThread. The posts are appended to
        // the adapter, and a new FullyLinearLayoutManager replaces the current one on every call.
        mHistoryPostAdapter.addDatas(postList);
        recyclerviewHistoryPost.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    @Override
    public void showToast(String content) {
        // Runs directly on the caller's thread, like setPostHistoryList.
        ToastUtils.showShort(getApplicationContext(), content);
    }

    @Override
    public WeakReference<MyPhotoPageActivity> getWeakReference() {
        // The reference is created on the first call and reused afterwards.
        return (null == weakReference)?(weakReference = new WeakReference<>(this)):(weakReference);
    }
}
