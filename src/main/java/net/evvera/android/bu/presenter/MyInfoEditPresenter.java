/*
 * Backs the profile edit screen. getUserInfo fills the nickname, gender and birthday from the
 * stored UserInfo and loads the avatar on a worker thread, preferring the cached bitmap over the
 * avatar URL. updateNewHeadImg compresses the chosen image, uploads it, and on success caches it
 * and a blurred copy. The photo picker is configured for a single pick.
 */
package net.evvera.android.bu.presenter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import me.crosswall.photo.pick.PickConfig;

import net.evvera.android.bu.R;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.FormImage;
import net.evvera.android.bu.model.UserInfo;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.BUUserApi;
import net.evvera.android.bu.util.BitmapUtils;
import net.evvera.android.bu.util.FastBlur;
import net.evvera.android.bu.view.IMyInfoEditView;

public class MyInfoEditPresenter extends BasePresenter<IMyInfoEditView> {

    private UserDao mUserDao = UserDaoImpl.getInstance();
    private BUUserApi mBUUserApi = BUUserApi.getInstance();

    public void getUserInfo() {
        final UserInfo userInfo = mUserDao.getUserInfo();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cached head image is read off the calling thread; when there is none, the
                // view loads the avatar from the URL in the user info.
                Bitmap avatarBitmap = mUserDao.getUserHeadImg();

                if (avatarBitmap != null)
                    getView().setUserHeadFromBitmap(avatarBitmap);
                else
                    getView().setUserHeadFromURL(userInfo.getAvatar());
            }
        }).start();

        getView().setUserNickName(userInfo.getNickName());
        // isMale true shows "男", anything else "女".
        getView().setUserGendle(userInfo.isMale() ? "男" : "女");
        getView().setUserBirthday(userInfo.getBirthday());
    }

    public void openPhotoPicker() {
        openPhotoPickerExecutor();
    }

    public void updateNewHeadImg(String imgPath) {

        getView().showLoadingDialog();

        // The picked file is compressed into a bitmap, and changeAvatar takes a list, so that
        // bitmap is wrapped as the only FormImage.
        Bitmap resultBitmap = BitmapUtils.compressImage(imgPath, 100);
        FormImage formImage = new FormImage(resultBitmap);
        final List<FormImage> avatar = new ArrayList<FormImage>(1);
        avatar.add(formImage);
        mBUUserApi.changeAvatar(mUserDao.getUserInfo().getId(), avatar, new WebAccessResponseWrapper() {
            @Override
            public void OnSuccess() {
                getView().hideLoadingDialog();
                // The view and the blurred cache are only updated when the DAO reports that the
                // new head image was saved.
                boolean isSuccess = mUserDao.saveUserHeadImg(avatar.get(0).getBitmap());

                if (isSuccess) {
                    // The photo page shows the cached blur, so it is renewed with the head.
                    mUserDao.saveUserHeadBluredImg(FastBlur.doBlur(avatar.get(0).getBitmap().copy(Bitmap.Config.ARGB_8888, true), 15, true));
                    getView().showToast("修改头像成功");
                    getView().setUserHeadFromBitmap(avatar.get(0).getBitmap());
                }
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast(getMessage());
            }
        });
    }

    public void editNickName(String oldName) {

    }


    private void openPhotoPickerExecutor() {
        // Single-pick mode in a three-column grid with the app's toolbar color, built from the
        // view's activity.
        new PickConfig.Builder(getView().getWeakReference().get())
                .pickMode(PickConfig.MODE_SINGLE_PICK)
                .maxPickSize(30)
                .spanCount(3)
                .toolbarColor(R.color.colorToolBar)
                .build();
    }
}
