/*
 * View contract for MyInfoEditActivity that shows or hides a loading dialog and fills the profile
 * fields. The head comes either from a URL string or from a Bitmap, and the nick name, gendle and
 * birthday come as strings.
 */
package net.evvera.android.bu.view;

import android.graphics.Bitmap;

import net.evvera.android.bu.ui.activity.MyInfoEditActivity;

public interface IMyInfoEditView extends IBaseView<MyInfoEditActivity> {
    void showLoadingDialog();

    void hideLoadingDialog();

    void setUserHeadFromURL(String userHead);

    void setUserHeadFromBitmap(Bitmap bitmap);

    void setUserNickName(String nickName);

    void setUserGendle(String gendle);

    void setUserBirthday(String date);
}
