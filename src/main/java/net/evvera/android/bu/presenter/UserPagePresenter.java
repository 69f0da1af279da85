/*
 * Loads another user's profile into the IUserPageView and handles following, unfollowing and
 * asking that user a paid question. initUserPageInfo fetches the user through the BUUserApi
 * singleton, keeps it in mUserInfo, fills the view and only then loads the first page of the
 * user's posts. follow, cancelFollow, showAskMeDialog and askMe all read mUserInfo, so they need a
 * successful initUserPageInfo first. The follow button state is passed as an int: 0 means
 * following and 1 means not following.
 */
package net.evvera.android.bu.presenter;

import android.text.TextUtils;

import java.util.List;

import net.evvera.android.bu.Constants;
import net.evvera.android.bu.R;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.model.Bounty;
import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.model.UserInfo;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.BUUserApi;
import net.evvera.android.bu.service.PostApi;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IUserPageView;

public class UserPagePresenter extends BasePresenter<IUserPageView> {

    BUUserApi mBuUserApi = BUUserApi.getInstance();

    PostApi mPostApi = PostApi.getInstance();

    /**
     * Set only in the profile callback; later actions take the target's id, avatar and nickname
     * from it.
     */
    private UserInfo mUserInfo;

    public void initUserPageInfo(long userID){
        mBuUserApi.getBUUser(userID, new WebAccessResponseWrapper<UserInfo>() {
            @Override
            public void OnSuccess() {
                mUserInfo = getData();
                getView().setBlurBg(getData().getAvatar());
                getView().setUserHead(getData().getAvatar());
                // The avatar border colour shows gender: blue for male users, the accent colour
                // for everyone else.
                if (getData().isMale()) {
                    getView().setUserHeadImgBorder(R.color.colorBlue);
                } else {
                    getView().setUserHeadImgBorder(R.color.colorAccent);
                }
                getView().setUserName(getData().getNickName());
                getView().setUserFollowing(getData().getFollowingCount());
                getView().setUserFollowers(getData().getFollowCount());
                getView().setYanZhiScore(getData().getUserLevel());
                if (getData().isFollowed()) {
                    getView().setFollowOrNotFollow(0);
                } else {
                    getView().setFollowOrNotFollow(1);
                }
                // Posts are requested with the id from the response, only after the profile has
                // arrived, using the default page size and index from Constants.
                initPostHistory(getData().getId());
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }

    private void initPostHistory(long userID) {
        mBuUserApi.getUserAllPosts(userID, Constants.DEFAULT_PAGE_SIZE, Constants.DEFAULT_PAGE_INDEX, new WebAccessResponseWrapper<List<Post>>() {
            @Override
            public void OnSuccess() {
                getView().setPostHistoryList(getData());
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }

    public void follow() {
        mBuUserApi.follow(mUserInfo.getId(), new WebAccessResponseWrapper<String>() {
            @Override
            public void OnSuccess() {
                // A success callback whose code is not 200 leaves the button unchanged.
                if (getCode() == 200) {
                    getView().setFollowOrNotFollow(0);
                }
            }

            @Override
            public void OnFailure() {
                // A failed request shows why and puts the button back to "not following" (1).
                getView().showToast(getMessage());
                getView().setFollowOrNotFollow(1);
            }
        });
    }

    public void cancelFollow() {
        mBuUserApi.unFollow(mUserInfo.getId(), new WebAccessResponseWrapper<String>() {

            @Override
            public void OnSuccess() {
                // As in follow, any code other than 200 leaves the button state untouched.
                if (getCode() == 200) {
                    getView().setFollowOrNotFollow(1);
                }
            }

            @Override
            public void OnFailure() {
                // A failed request shows why and puts the button back to "following" (0).
                getView().showToast(getMessage());
                getView().setFollowOrNotFollow(0);
            }
        });
    }

    /**
     * The dialog is built on the view's context and shows the target taken from mUserInfo.
     */
    public void showAskMeDialog() {
        ViewUtils.DialogCreator dialogCreator = new ViewUtils.DialogCreator(getView().getWeakReference().get());
        dialogCreator.showAskMeDialog(mUserInfo.getId(), mUserInfo.getAvatar(), mUserInfo.getNickName());
    }

    public void askMe(String content, int bountyAmount) {
        mBuUserApi.sendQuetion(mUserInfo.getId(), content, bountyAmount, new WebAccessResponseWrapper<Bounty>() {
            @Override
            public void OnSuccess() {
                getData();
            }

            @Override
            public void OnFailure() {
                // Only a 500 carrying that exact server message is shown; every other failure
                // stays silent.
                if (getCode() == 500 && TextUtils.equals(getMessage(), "余额不足")) {
                    getView().showToast(getMessage());
                }
            }
        });
    }

}
