/*
 * View contract for MyPhotoPageActivity that fills a profile page. It takes a Post history list,
 * user name, head Bitmap and blurred background Bitmap. It also takes integer follower and
 * following counts, a head border colour int and an integer YanZhi score.
 */
package net.evvera.android.bu.view;

import android.graphics.Bitmap;

import java.util.List;

import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.ui.activity.MyPhotoPageActivity;

public interface IMyPhotoPageView extends IBaseView<MyPhotoPageActivity>{
    void setPostHistoryList(List<Post> postList);

    void setUserName(String userName);

    void setUserHeadFromBitmap(Bitmap bitmap);

    void setBlurBgFromsBitmap(Bitmap blurBitmap);

    void setUserFollowers(int followers);

    void setUserFollowing(int following);

    void setUserHeadImgBorder(int bgColor);

    void setYanZhiScore(int yanZhiScore);
}
