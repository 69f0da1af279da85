/*
 * View contract for RegisterActivity4 that exposes its registration inputs as getters: phone
 * number, password, validate code, nick name, birthday and isMale. It also exposes the head
 * ImageView, a call that starts picking a head image from photos, a birthday setter, and show and
 * hide calls for a progress dialog.
 */
package net.evvera.android.bu.view;

import android.widget.ImageView;

import net.evvera.android.bu.ui.activity.RegisterActivity4;

public interface ICompleteInfoView extends IBaseView<RegisterActivity4> {
    void showParentProgressDialog();

    void hideParentProgressDialog();

    void selectHeadImgFromPhoto();

    ImageView getImgHead();

    boolean isMale();

    void setBirthDay(String birthDay);

    String getPhoneNumber();

    String getPassWord();

    String getValidateCode();

    String getNickName();

    String getBirthDay();
}
