/*
 * View contract for MyPageFragment1 that displays a head Bitmap, a user name, an integer YanZhi
 * score and a Yanzu background colour int.
 */
package net.evvera.android.bu.view;

import android.graphics.Bitmap;

import net.evvera.android.bu.ui.fragment.MyPageFragment1;

public interface IMyPageView extends IBaseView<MyPageFragment1>{

    void setUserHeadFromBitmap(Bitmap bitmap);

    void setUserName(String userName);

    void setYanZhiScore(int yanZhiScore);

    void setYanzuBgColor(int bgColor);
}
