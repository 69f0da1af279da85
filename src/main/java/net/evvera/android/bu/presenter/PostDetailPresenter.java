/*
 * Loads one post's details into the detail view and handles the actions on it: following and
 * unfollowing the author, liking and unliking, a RongIM private chat, opening the author's page
 * and the ask-me dialog. A successful `loadData` stores the post and its author id; the later
 * actions read these, so calling them before a load completes sees a null post and an author id of
 * 0. The view flags are plain ints. `setLikeOrUnLike(1)` means the post can still be liked and 0
 * means it is already liked. `setFollowOrUnFollow(0)` means the author is followed and 1 means not
 * followed. Follow and like reload the post; unfollow and unlike only change the button.
 */
package net.evvera.android.bu.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.Comment;
import net.evvera.android.bu.model.Like;
import net.evvera.android.bu.model.MediaFile;
import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.BUUserApi;
import net.evvera.android.bu.service.IMApi;
import net.evvera.android.bu.service.PostApi;
import net.evvera.android.bu.ui.activity.PostDetailActivity;
import net.evvera.android.bu.ui.activity.UserPageActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IPostDetailView;

public class PostDetailPresenter extends BasePresenter<IPostDetailView> {

    /**
     * The last post loaded; it stays null until a load succeeds, and `goToUserPage`, `askMe` and
     * the chat user provider read it.
     */
    private Post mPost;
    private PostApi postApi = PostApi.getInstance();
    private BUUserApi userApi = BUUserApi.getInstance();
    private IMApi mIMApi = IMApi.getInstance();

    /**
     * Set on every `loadData(long)` call, even before its request returns; 0 means no load has
     * been asked for yet.
     */
    private long postID;
    /**
     * The author id of the loaded post; it stays 0 until a load succeeds, and the follow, chat and
     * provider code send or compare it.
     */
    private long postOwnerID;

    private UserDao mUserDao = UserDaoImpl.getInstance();

    public void loadData(long postId) {

        this.postID = postId;
        // The progress dialog is hidden in both callbacks, and on success only after every field
        // has been set.
        getView().showLoadingProgressDialog();
        postApi.getPostDetail(postId, new WebAccessResponseWrapper<Post>() {
            @Override
            public void OnSuccess() {
                mPost = getData();
                postOwnerID = mPost.getAuthor().getID();
                getView().setUserHead(mPost.getAuthor().getAvatar());
                getView().setUserName(mPost.getAuthor().getNickName());
                getView().setPostDate(mPost.getDateCreatedDescription());
                getView().setPostDescription(mPost.getContent());

                // One thumbnail path for each media file, in the post's order.
                List<String> thumbPhotos = new ArrayList<>(mPost.getMediaFiles().size());
                for (MediaFile mediaFile : mPost.getMediaFiles()) {
                    thumbPhotos.add(mediaFile.getFilePath());
                }
                getView().setPhotoList(thumbPhotos);

                // The place is set only when both the place and its name are present; otherwise
                // the view's place is left unchanged.
                if (mPost.getPlace() != null) {
                    if (mPost.getPlace().getName() != null) {
                        getView().setPostPlace(mPost.getPlace().getName());
                    }
                }

                getView().setPostTag(mPost.getTags());

                // The liker list holds each like's author avatar, and the shown count is the size
                // of this list, so it equals the number of likes.
                List<String> likers = new ArrayList<>(mPost.getLikeList().size());
                for (Like like : mPost.getLikeList()) {
                    likers.add(like.getAuthor().getAvatar());
                }
                getView().setPostLoverList(likers);
                getView().setNumberOfLover(likers.size());

                List<Comment> comments = new ArrayList<>(mPost.getCommentList().size());
                for (Comment comment : mPost.getCommentList()) {
                    comments.add(comment);
                }
                getView().setCommentCount(mPost.getCommentList().size());


                getView().setPostCommentList(comments);
                getView().hideLoadingProgressDialog();
                // A post that can be liked maps to 1 (show "like") and otherwise to 0; the like
                // and unlike callbacks use the same mapping.
                if (getData().isCanLike()) {
                    getView().setLikeOrUnLike(1);
                } else {
                    getView().setLikeOrUnLike(0);
                }

                // The inverse mapping: an author who is already followed gives 0 and one who isn't
                // gives 1.
                if (getData().getAuthor().isFollowed()) {
                    getView().setFollowOrUnFollow(0);
                } else {
                    getView().setFollowOrUnFollow(1);
                }

            }

            @Override
            public void OnFailure() {

                getView().hideLoadingProgressDialog();
                // The application context is used, so the toast does not depend on this activity's
                // own lifecycle.
                ToastUtils.showShort(getView().getWeakReference().get().getApplicationContext(),getMessage());
            }
        });
    }

    /**
     * Gives RongIM a name and avatar for two ids only: the logged-in user and the loaded post's
     * author; any other id gets null.
     */
    public void setUserInfoProviderForRongIM()
    {

        // The current user's id is captured once as a string when the provider is installed.
        final String userId = String.valueOf(mUserDao.getUserInfo().getId());
        RongIM.setUserInfoProvider( new RongIM.UserInfoProvider() {
                                        @Override
                                        public io.rong.imlib.model.UserInfo getUserInfo(String targetUserId) {

                                            io.rong.imlib.model.UserInfo userInfo = null;
                                            // `TextUtils.equals` compares by value and accepts a
                                            // null `targetUserId`.
                                            if (TextUtils.equals(userId, targetUserId)) {
                                                userInfo = new io.rong.imlib.model.UserInfo(targetUserId,mUserDao.getUserInfo().getNickName(),Uri.parse(mUserDao.getUserInfo().getAvatar()));

                                            } else if (TextUtils.equals(String.valueOf(postOwnerID), targetUserId)) {
                                                // The author's details are read from `mPost` at
                                                // lookup time, so they reflect the most recent
                                                // successful load.
                                                userInfo = new io.rong.imlib.model.UserInfo(targetUserId, mPost.getAuthor().getNickName(), Uri.parse(mPost.getAuthor().getAvatar()));
                                            }

                                            return userInfo;
                                        }
                                }
                ,true);

    }

    public void privateChat()
    {



        // The chat opens only when the response code is 200; a success callback with any other
        // code does nothing.
        mIMApi.canTalkTo(postOwnerID, new WebAccessResponseWrapper<String>() {
            @Override
            public void OnSuccess() {
                if (getCode() == 200) {
                    RongIM.getInstance().startPrivateChat(getView().getWeakReference().get(), String.valueOf(postOwnerID),"");
                }

            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });



    }


    public void follow() {

        userApi.follow(postOwnerID, new WebAccessResponseWrapper<String>() {
            @Override
            public void OnSuccess() {
                if (getCode() == 200) {
                    // A successful follow reloads the post so its follow state and other fields
                    // refresh, then marks the author as followed.
                    loadData();
                    ToastUtils.showShort(getView().getWeakReference().get(), "关注成功");
                    getView().setFollowOrUnFollow(0);
                }
            }

            @Override
            public void OnFailure() {

                // The server's message for following oneself gets a friendlier text; any other failure shows its
                // message. The follow button goes back to "not followed".
                if (TextUtils.equals(getMessage(), "不能执行此操作")) {
                    ToastUtils.showShort(getView().getWeakReference().get(), "不能关注自己哦");
                } else {
                    ToastUtils.showShort(getView().getWeakReference().get(), getMessage());
                }
                getView().setFollowOrUnFollow(1);
            }
        });
    }


    public void unFollow() {

        // Unlike `follow`, an unfollow does not reload the post; only the button changes.
        userApi.unFollow(postOwnerID, new WebAccessResponseWrapper<String>() {
            @Override
            public void OnSuccess() {
                if (getCode() == 200) {
                    ToastUtils.showShort(getView().getWeakReference().get(), "取消关注");
                    getView().setFollowOrUnFollow(1);
                }
            }

            @Override
            public void OnFailure() {
                // A failure shows why, and the follow button goes back to "followed".
                ToastUtils.showShort(getView().getWeakReference().get(), getMessage());
                getView().setFollowOrUnFollow(0);
            }
        });
    }

    /**
     * Reloads the last requested post; before any `loadData(long)` call `postID` is 0 and nothing
     * happens.
     */
    protected void loadData() {
        if (0 != postID)
            loadData(postID);
    }

    public void like(long postId) {
        // A like triggers a reload so the liker list and count update. A failure shows why and puts the button back.
        postApi.like(postId, new WebAccessResponseWrapper<String>() {
            @Override
            public void OnSuccess() {
                loadData();
                getView().setLikeOrUnLike(0);
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
                getView().setLikeOrUnLike(1);
            }
        });
    }

    public void unLike(long postId) {
        // An unlike does not reload, so the liker list and count stay as they were until the next
        // load.
        postApi.unLike(postId, new WebAccessResponseWrapper<String>() {
            @Override
            public void OnSuccess() {
                getView().setLikeOrUnLike(1);
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
                getView().setLikeOrUnLike(0);
            }
        });
    }

    public void goToUserPage()
    {
        // Does nothing until a post has loaded; otherwise it opens the author's page, passing the
        // author id under the key "userID".
        if (mPost == null) return;
        Intent intent = new Intent(getView().getWeakReference().get(),UserPageActivity.class);
        intent.putExtra("userID", mPost.getAuthor().getID());
        getView().getWeakReference().get().startActivity(intent);

    }

    public void askMe() {
        // Does nothing until a post has loaded; otherwise the dialog gets the author's id, avatar
        // and nickname.
        if (mPost == null) return;
        ViewUtils.DialogCreator creator = new ViewUtils.DialogCreator(getView().getWeakReference().get());
        creator.showAskMeDialog(mPost.getAuthor().getID(), mPost.getAuthor().getAvatar(), mPost.getAuthor().getNickName());
    }
}
