/*
 * Fills the "my page" fragment from the locally stored user record, so `initView` needs an
 * attached view before it runs, because every step calls `getView()`. The head image comes from
 * the DAO cache, or, when nothing is cached, from a Glide download on a worker thread that is then
 * saved to the cache. The nickname and the background shape come straight from the stored record.
 * The score comes from a server lookup of the same user id.
 */
package net.evvera.android.bu.presenter;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.ExecutionException;

import net.evvera.android.bu.R;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.UserInfo;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.BUUserApi;
import net.evvera.android.bu.ui.fragment.MyPageFragment1;
import net.evvera.android.bu.view.IMyPageView;

public class MyPagePresenter extends BasePresenter<IMyPageView> {

    private BUUserApi mBUUserApi = BUUserApi.getInstance();

    private UserDao mUserDao = UserDaoImpl.getInstance();
    /**
     * Set at the start of `initView` and read later by both the download thread and the server
     * request, so it must not be replaced between them.
     */
    private UserInfo myInfo;

    public void initView() {


        myInfo = mUserDao.getUserInfo();
        Bitmap userHead = mUserDao.getUserHeadImg();
        if (userHead != null) {
            getView().setUserHeadFromBitmap(userHead);
        }
        else {
            // Glide's `get()` blocks until the bitmap is ready, so the download runs on its own
            // thread instead of the caller's.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap headBitmap = Glide.with(getView().getWeakReference().get()).load(myInfo.getAvatar()).asBitmap().
                                into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        // The bitmap is cached and shown only while the fragment is still added,
                        // so a fragment that left during the download gets no update and nothing
                        // is saved.
                        if (getView().getWeakReference().get().isAdded()) {

                            mUserDao.saveUserHeadImg(headBitmap);
                            getView().setUserHeadFromBitmap(headBitmap);

                        }

                    } catch (ExecutionException e) {
                        // A failed or interrupted download only prints the stack trace: the head
                        // image stays unset and nothing is saved.
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
            ).start();

        }

        getView().setUserName(myInfo.getNickName());
        // The score shown is the one in the server's response, not the one in the local record; a
        // failed lookup shows the server's message as a toast instead.
        mBUUserApi.getBUUser(myInfo.getId(), new WebAccessResponseWrapper<UserInfo>() {
            @Override
            public void OnSuccess() {
                getView().setYanZhiScore(getData().getScore());
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });

        // Male users get the blue button shape and everyone else gets the pink one.
        if (myInfo.isMale())
        {
            getView().setYanzuBgColor(R.drawable.shape_btn_blue);
        }
        else
        {
            getView().setYanzuBgColor(R.drawable.shape_btn_pink);
        }

    }


}
