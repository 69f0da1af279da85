/*
 * Shows a user's profile: a blurred avatar backdrop, the round avatar, the name, following and
 * follower counts, a score, a follow button and a list of past posts. The user id comes from the
 * "userID" intent extra and is passed to UserPagePresenter.initUserPageInfo. The screen is filled
 * through the IUserPageView setters below. The follow button's tag holds the follow state shared
 * by setFollowOrNotFollow and the click handler. The blurred backdrop is built on a separate
 * thread and set back on the UI thread.
 */
package net.evvera.android.bu.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.evvera.android.bu.R;
import net.evvera.android.bu.adapter.HistoryPostAdapter;
import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.presenter.UserPagePresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.FastBlur;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IUserPageView;
import net.evvera.android.bu.widget.FullyLinearLayoutManager;
import net.evvera.android.bu.widget.InterceptMoveScrollView;

/**
 * UserPage Activity
 */
public class UserPageActivity extends MVPBaseActivity<IUserPageView, UserPagePresenter> implements IUserPageView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_user_head)
    CircleImageView imgUserHead;
    @Bind(R.id.recyclerview_history_post)
    RecyclerView recyclerviewHistoryPost;
    @Bind(R.id.btn_ask_me)
    TextView btnAskMe;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_following)
    TextView tvFollowing;
    @Bind(R.id.tv_followers)
    TextView tvFollowers;
    @Bind(R.id.tv_yanzhi_score)
    TextView tvYanzhiScore;
    @Bind(R.id.btn_follow)
    Button btnFollow;
    private long userId;
    private HistoryPostAdapter mHistoryPostAdapter;
    /**
     * Made on the first getWeakReference call and reused after that.
     */
    private WeakReference<UserPageActivity> weakReference;
    @Bind(R.id.img_gaussian_blur)
    ImageView imgGaussianBlur;
    @Bind(R.id.intercept_move_scrollview)
    InterceptMoveScrollView interceptMoveScrollview;

    @Override
    protected UserPagePresenter createPresenter() {
        return new UserPagePresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_page);
    }

    @Override
    protected void initData() {
        // A missing extra gives a userId of 0, which is still passed on to the presenter.
        userId = getIntent().getLongExtra("userID", 0);
        presenter.initUserPageInfo(userId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "");

        mHistoryPostAdapter = new HistoryPostAdapter(this);
        recyclerviewHistoryPost.setAdapter(mHistoryPostAdapter);
        recyclerviewHistoryPost.setNestedScrollingEnabled(true);


    }

    @Override
    protected void setListener() {
        // The activity only forwards the tap; the presenter handles the whole dialog.
        btnAskMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showAskMeDialog();
            }
        });

        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is 0 while the user is followed, as set in setFollowOrNotFollow. The tag
                // flips before the presenter is called. Until setFollowOrNotFollow has run, the
                // profile the presenter follows with is not loaded, so a tap does nothing.
                if (btnFollow.getTag() == null) return;
                if ((Integer) (btnFollow.getTag()) == 0) {
                    btnFollow.setTag(1);
                    presenter.cancelFollow();
                } else {
                    btnFollow.setTag(0);
                    presenter.follow();
                }
            }
        });
    }

    /**
     * The backdrop uses the same avatar address as the head image, and the blurring is done off
     * the main thread.
     */
    @Override
    public void setBlurBg(String avatar) {
        outPutBlurBitmap(avatar);
    }

    @Override
    public void setUserHead(String avatar) {
        // Glide loads the image asynchronously and center-crops it to fill the round view.
        Glide.with(this).load(avatar).centerCrop().into(imgUserHead);
    }

    @Override
    public void setUserHeadImgBorder(int colorResId) {
        // colorResId must be a color resource id; ContextCompat turns it into the actual color
        // value before it is set as the border.
        imgUserHead.setBorderColor(ContextCompat.getColor(getApplicationContext(), colorResId));
    }

    @Override
    public void setUserName(String userName) {
        tvUserName.setText(userName);
    }

    @Override
    public void setUserFollowing(int following) {
        // The count is converted to text first, so 42 shows as "42". Passing an int straight to
        // setText would be read as a string resource id.
        tvFollowing.setText(String.valueOf(following));
    }

    @Override
    public void setUserFollowers(int followers) {
        tvFollowers.setText(String.valueOf(followers));
    }

    @Override
    public void setYanZhiScore(int yanZhiScore) {
        tvYanzhiScore.setText(String.valueOf(yanZhiScore));
    }

    @Override
    public void setFollowOrNotFollow(int flag) {
        // A flag of 0 means followed: the tag becomes 0 and the label reads as followed. Any other
        // value stores tag 1 and the follow label. The click handler reads this tag, so taps do
        // nothing until this has run.
        if (flag == 0) {
            btnFollow.setTag(0);
            btnFollow.setText("已关注");
        } else {
            btnFollow.setTag(1);
            btnFollow.setText("关注");
        }
    }

    @Override
    public void setPostHistoryList(List<Post> postList) {
        // The layout manager is set after the data is added. Each call installs a new
        // FullyLinearLayoutManager, replacing any earlier one.
        mHistoryPostAdapter.addDatas(postList);
        recyclerviewHistoryPost.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public WeakReference<UserPageActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    private void outPutBlurBitmap(final String avatar) {
        // A plain thread is used because Glide's get() blocks until the bitmap has loaded, which
        // must not happen on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // SIZE_ORIGINAL requests the image at its full size, so the blur works on
                    // every pixel of the loaded avatar.
                    Bitmap wantedBitmap = Glide.with(UserPageActivity.this).load(avatar).asBitmap().centerCrop().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    // FastBlur is called with the arguments 15 and true. The drawable is built
                    // here, still off the UI thread.
                    final Bitmap resultBitmap = FastBlur.doBlur(wantedBitmap, 15, true);
                    final BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), resultBitmap);
                    // Views may only be changed on the UI thread, so the finished drawable is
                    // handed back through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgGaussianBlur.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imgGaussianBlur.setImageDrawable(bgDrawable);
                        }
                    });

                } catch (ExecutionException e) {
                    // If loading fails or the thread is interrupted, the stack trace is printed
                    // and the backdrop keeps its previous image.
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
