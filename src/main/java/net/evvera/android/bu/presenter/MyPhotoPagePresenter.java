/*
 * Drives the user's own photo page. `initViewByMyLocalInfo` shows the head image and a blurred
 * copy of it as the background; it uses the DAO's cached bitmaps when present, and otherwise loads
 * the avatar through Glide on a worker thread, then blurs and caches both. It also fills the name,
 * following and follower counts, level and a gender border colour from the stored `UserInfo`.
 * `initHistoryPost` requests the user's first page of posts. `logout` erases the stored user and
 * head image, reads the DAO back to confirm both are gone, then opens the login screen and
 * finishes every registered activity.
 */
package net.evvera.android.bu.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import java.util.concurrent.ExecutionException;

import net.evvera.android.bu.BUApplication;
import net.evvera.android.bu.Constants;
import net.evvera.android.bu.R;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.model.UserInfo;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.BUUserApi;
import net.evvera.android.bu.ui.activity.LoginActivity;
import net.evvera.android.bu.ui.activity.MyPhotoPageActivity;
import net.evvera.android.bu.util.FastBlur;
import net.evvera.android.bu.view.IMyPhotoPageView;

public class MyPhotoPagePresenter extends BasePresenter<IMyPhotoPageView> {

    private BUUserApi mBuUserApi = BUUserApi.getInstance();
    private UserDao mUserDao = UserDaoImpl.getInstance();
    /**
     * Read once when the presenter is built; every method works from this snapshot, so later
     * changes to the stored user are not seen by this instance.
     */
    private UserInfo mUserInfo = UserDaoImpl.getInstance().getUserInfo();
    private List<Post> mPostList;


    public void initViewByMyLocalInfo()
    {


        Bitmap userHead = mUserDao.getUserHeadImg();

        if (userHead != null) {
            getView().setUserHeadFromBitmap(userHead);

            // With the head image cached, the blurred copy is reused if cached too; otherwise it
            // is made now and saved, so the blur runs at most once until the cache is cleared.
            Bitmap userHeadBluredEffect = mUserDao.getUserHeadBluredImg();
            if ( userHeadBluredEffect != null )
            {
                getView().setBlurBgFromsBitmap(userHeadBluredEffect);
            }
            else
            {
                // The blur is applied to a mutable ARGB_8888 copy rather than to the head bitmap
                // that is shown and cached, with the same arguments the download path uses, so
                // both paths give the same background.
                Bitmap bitmapToBeBlured = userHead.copy(Bitmap.Config.ARGB_8888, true);
                userHeadBluredEffect = FastBlur.doBlur(bitmapToBeBlured,15,true);
                mUserDao.saveUserHeadBluredImg(userHeadBluredEffect);
                getView().setBlurBgFromsBitmap(userHeadBluredEffect);
            }


        }
        else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This is a blocking Glide `get()`, which is why it sits on a worker
                        // thread.
                        Bitmap headBitmap = Glide.with(getView().getWeakReference().get()).load(mUserInfo.getAvatar()).asBitmap().
                                into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        // Nothing is saved or shown once the activity is finishing, so a page
                        // closed during the download is left alone.
                        if (!getView().getWeakReference().get().isFinishing()) {

                            mUserDao.saveUserHeadImg(headBitmap);
                            getView().setUserHeadFromBitmap(headBitmap);

                            Bitmap bitmapToBeBlured = headBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            Bitmap bluredBmp = FastBlur.doBlur(bitmapToBeBlured,15,true);
                            mUserDao.saveUserHeadBluredImg(bluredBmp);
                            getView().setBlurBgFromsBitmap(bluredBmp);
                        }

                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
            ).start();
        }


        // Male users get a blue border and everyone else gets the accent colour.
        if (mUserInfo.isMale())
        {
            getView().setUserHeadImgBorder(R.color.colorBlue);
        }
        else
        {
            getView().setUserHeadImgBorder(R.color.colorAccent);
        }
        getView().setUserName(mUserInfo.getNickName());
        getView().setUserFollowing(mUserInfo.getFollowingCount());
        getView().setUserFollowers(mUserInfo.getFollowCount());
        // The score slot is filled with the user's level from the stored record.
        getView().setYanZhiScore(mUserInfo.getUserLevel());
    }

    public void initHistoryPost()
    {
        // Asks for the page size and index given in `Constants`; a success with null data leaves
        // the list as it was, and a failure shows the server's message.
        mBuUserApi.getUserAllPosts(mUserInfo.getId(), Constants.DEFAULT_PAGE_SIZE, Constants.DEFAULT_PAGE_INDEX, new WebAccessResponseWrapper<List<Post>>() {
            @Override
            public void OnSuccess() {


                if (getData() != null) {
                    getView().setPostHistoryList(getData());
                }

            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }


    public void logout() {
        // `&&` short-circuits, so the head image is erased only after the user record was erased;
        // whenever `eraseUser` is false, `eraseFace` is false too and the failure toast shows.
        boolean eraseUser = mUserDao.eraseUserInfo(),
                eraseFace = eraseUser && mUserDao.eraseUserHeadImg();

        if ( eraseUser && eraseFace ) {

            UserInfo logoutedUser = mUserDao.getUserInfo();
            Bitmap eraseResult = mUserDao.getUserHeadImg();
            // Even after both erasures report success, the login screen opens only if reading back
            // the user, the head image and the blurred head all give null; otherwise neither a
            // toast nor any navigation happens.
            if ( logoutedUser == null && eraseResult == null && mUserDao.getUserHeadBluredImg() == null) {
                getView().showToast("登出成功!");

                // The login screen starts before this activity finishes, so the app is never left
                // without a screen.
                Intent intent = new Intent(getView().getWeakReference().get(),LoginActivity.class);
                getView().getWeakReference().get().startActivity(intent);
                getView().getWeakReference().get().finish();

                // 同时关闭登记的 Activity（主界面），并清空列表，以免下次登出关到旧的
                for (Activity activity : BUApplication.getActivityStacks()) {
                    activity.finish();
                }
                BUApplication.getActivityStacks().clear();
            }

        }
        else
        {
            // Either erasure failing shows a retry message and stays on this page.
            getView().showToast("登出失败，请重试。");
        }

    }


}
