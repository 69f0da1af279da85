/*
 * Shows one post in full (author, date, text, photos, place, tags, likers and comments) and lets
 * the user follow the author, like the post, chat or open the comment editor. The post id arrives
 * in the launching intent. initView sets up the three lists and asks the presenter to load that
 * post, and the presenter then fills the screen through the IPostDetailView setters. Follow and
 * like state live in the view tags of btnFollow and imgLike, which the setters write and onClick
 * reads and flips. The post is loaded again whenever the base activity calls
 * refreshWhenBackToActivity.
 */
package net.evvera.android.bu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.adapter.PhotosInPostAdapter;
import net.evvera.android.bu.adapter.PostCommentAdapter;
import net.evvera.android.bu.adapter.PostLoverAdapter;
import net.evvera.android.bu.model.Comment;
import net.evvera.android.bu.model.Tag;
import net.evvera.android.bu.presenter.PostDetailPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IPostDetailView;
import net.evvera.android.bu.widget.FullyLinearLayoutManager;

/**
 * 说说详情页
 */
public class PostDetailActivity extends MVPBaseActivity<IPostDetailView, PostDetailPresenter>
        implements IPostDetailView, View.OnClickListener {

    public static final String TAG = "PostDetailActivity";

    /**
     * Id of the post shown, or 0 when the launching intent carries no postID extra; it is used for
     * loading, liking and handing to the comment editor.
     */
    private long postID;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.img_post_userhead)
    CircleImageView imgPostUserhead;

    @Bind(R.id.tv_post_username)
    TextView tvPostUsername;

    @Bind(R.id.tv_post_date)
    TextView tvPostDate;

    @Bind(R.id.btn_follow)
    Button btnFollow;

    @Bind(R.id.tv_post_description)
    TextView tvPostDescription;

    @Bind(R.id.recyclerview_post_photo)
    RecyclerView recyclerviewPostPhoto;

    @Bind(R.id.recyclerview_lovers)
    RecyclerView recyclerViewLovers;

    @Bind(R.id.recyclerview_post_comment)
    RecyclerView recyclerviewPostComment;

    @Bind(R.id.tv_post_place)
    TextView tvPostPlace;

    @Bind(R.id.tv_post_tag)
    TextView tvPostTag;

    @Bind(R.id.btn_like)
    TextView btnLike;

    @Bind(R.id.btn_comment)
    TextView btnComment;

    @Bind(R.id.tv_num_of_lover)
    TextView tvNumOfLover;

    @Bind(R.id.tv_num_of_comment)
    TextView tvNumOfComment;

    @Bind(R.id.img_like)
    ImageView imgLike;

    @Bind(R.id.btn_chat)
    Button btnChat;

    /**
     * Created lazily by getWeakReference and then reused.
     */
    private WeakReference<PostDetailActivity> weakReference;
    private PhotosInPostAdapter mPhotosInPostAdapter;
    private PostLoverAdapter mPostLoverAdapter;
    private PostCommentAdapter mPostCommentAdapter;

    @Override
    protected PostDetailPresenter createPresenter() {
        return new PostDetailPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_post_detail);
    }

    @Override
    protected void initData() {
        // initView passes postID to the presenter, so this read has to happen before initView
        // runs; the key matches the one the btn_comment branch puts in the intent it sends.
        postID = getIntent().getLongExtra("postID", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "详情");

        recyclerviewPostPhoto.setLayoutManager(new FullyLinearLayoutManager(this));
        mPhotosInPostAdapter = new PhotosInPostAdapter(this);
        recyclerviewPostPhoto.setAdapter(mPhotosInPostAdapter);
        recyclerviewPostPhoto.setNestedScrollingEnabled(true);

        // Likers are laid out in a horizontal row, while photos and comments stack vertically.
        recyclerViewLovers.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPostLoverAdapter = new PostLoverAdapter(this);
        recyclerViewLovers.setAdapter(mPostLoverAdapter);
        recyclerViewLovers.setNestedScrollingEnabled(true);

        ViewUtils.addHorizontalSpacing(this.recyclerViewLovers, 9);

        recyclerviewPostComment.setLayoutManager(new FullyLinearLayoutManager(this));
        mPostCommentAdapter = new PostCommentAdapter(this);
        recyclerviewPostComment.setAdapter(mPostCommentAdapter);
        recyclerviewPostComment.setNestedScrollingEnabled(true);

        // The first load starts only after all three adapters exist, because the presenter's
        // results go into them through the setters below.
        presenter.loadData(postID);
    }

    @Override
    protected void setListener() {
        imgPostUserhead.setOnClickListener(this);
        btnChat.setOnClickListener(this);
        btnFollow.setOnClickListener(this);
        imgLike.setOnClickListener(this);
        btnLike.setOnClickListener(this);
        btnComment.setOnClickListener(this);
    }

    @Override
    protected void refreshWhenBackToActivity() {
        super.refreshWhenBackToActivity();
        // Reloads the same post with the current postID each time the base activity signals a
        // return to this screen.
        presenter.loadData(postID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_post_userhead:
                presenter.goToUserPage();
                break;
            case R.id.btn_chat:
                //设置当前会话页面的用户信息提供者
                presenter.setUserInfoProviderForRongIM();

                presenter.privateChat();
                break;
            // Tag 0 means "already followed" (see setFollowOrUnFollow), so a tap sends unFollow.
            // The tag flips before the request so the next tap sends the opposite call. Before
            // setFollowOrUnFollow sets the tag, a tap counts as not followed, as the button shows.
            case R.id.btn_follow:
                if (Integer.valueOf(0).equals(btnFollow.getTag())) {
                    btnFollow.setTag(1);
                    presenter.unFollow();
                } else {
                    btnFollow.setTag(0);
                    presenter.follow();
                }
                break;
            // Same scheme as the follow button: tag 0 means "already liked" (see setLikeOrUnLike),
            // so a tap sends unLike. The tag is flipped before the request. No tag yet counts as
            // not liked, as the grey icon shows.
            case R.id.img_like:
                if (Integer.valueOf(0).equals(imgLike.getTag())) {
                    imgLike.setTag(1);
                    presenter.unLike(postID);
                } else {
                    imgLike.setTag(0);
                    presenter.like(postID);
                }
                break;
            case R.id.btn_like:
                presenter.askMe();
                break;
            case R.id.btn_comment:
                // The editor receives the post id under the same "postID" key that this activity
                // reads in initData.
                Intent openCommentActivityIntent = new Intent(PostDetailActivity.this, WriteCommentActivity.class);
                openCommentActivityIntent.putExtra("postID", postID);
                startActivity(openCommentActivityIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserHead(String url) {
        // Glide loads the avatar asynchronously and center-crops it to fill the circular view.
        Glide.with(this).load(url)
                .centerCrop()
                .into(imgPostUserhead);
    }

    @Override
    public void setUserName(String userName) {
        tvPostUsername.setText(userName);
    }

    @Override
    public void setPostDate(String date) {
        tvPostDate.setText(date);
    }

    @Override
    public void setPostDescription(String desc) {
        tvPostDescription.setText(desc);
    }

    @Override
    public void setPhotoList(List<String> photoUrlList) {

        mPhotosInPostAdapter.addData(photoUrlList);
    }

    @Override
    public void setPostPlace(String placeName) {

        tvPostPlace.setText(placeName);
    }

    @Override
    public void setPostTag(List<Tag> tagList) {

        // Joins the display texts with single spaces and no leading space, so tags "cat" and "sea"
        // give "cat sea". The separator depends on whether the string built so far is empty, so an
        // empty first text means the next one also gets no space. tagList must not be null.
        String tagStr = "";
        for (Tag item : tagList) {
            if (TextUtils.isEmpty(tagStr)) {
                tagStr += item.getDisplayContent();
            } else {
                tagStr += " " + item.getDisplayContent();
            }
        }

        // With no tag text the view goes INVISIBLE, which hides it but keeps its space in the
        // layout, unlike GONE.
        if (tagStr.isEmpty()) {
            tvPostTag.setVisibility(View.INVISIBLE);
        } else {
            tvPostTag.setVisibility(View.VISIBLE);
            tvPostTag.setText(tagStr);
        }
    }

    @Override
    public void setNumberOfLover(int num) {

        // For num 3 this shows "3 人喜欢".
        tvNumOfLover.setText(String.format("%d 人喜欢", num));
    }

    @Override
    public void setCommentCount(int count) {

        tvNumOfComment.setText(String.format("%d 人评论", count));
    }

    @Override
    public void setPostLoverList(List<String> photoUrlList) {

        mPostLoverAdapter.addData(photoUrlList);
    }

    @Override
    public void setPostCommentList(List<Comment> commentList) {

        mPostCommentAdapter.addData(commentList);
    }

    @Override
    public void setLikeOrUnLike(int flag) {

        // Flag 0 means liked and any other value means not liked. The tag written here is what
        // onClick tests on the next tap, so in this method the tag and the icon change together.
        if (flag == 0) {  //已赞
            imgLike.setTag(0);
            imgLike.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                    R.drawable.ic_favorite_pink));
        } else {
            imgLike.setTag(1);
            imgLike.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                    R.drawable.ic_favorite_grey));
        }
    }

    @Override
    public void setFollowOrUnFollow(int flag) {

        // Same mapping as setLikeOrUnLike: 0 is followed and anything else is not followed. The
        // tag must stay in step with the button text, because onClick decides between follow and
        // unFollow from it.
        if (flag == 0) {  //已关注
            btnFollow.setTag(0);
            btnFollow.setText("已关注");
        } else {
            btnFollow.setTag(1);
            btnFollow.setText("关注");
        }
    }

    @Override
    public void showLoadingProgressDialog() {

        showProgressDialog();
    }

    @Override
    public void hideLoadingProgressDialog() {

        hideProgressDialog();
    }

    @Override
    public void showToast(String content) {

        ToastUtils.showShort(getApplicationContext(), content);
    }

    @Override
    public WeakReference<PostDetailActivity> getWeakReference() {
        // Built once and then reused, so the presenter gets the same reference on every call;
        // being weak, it does not by itself keep the activity alive.
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}
