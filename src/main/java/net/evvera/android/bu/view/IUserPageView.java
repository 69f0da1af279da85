/*
 * View contract for UserPageActivity that fills another user's page. It sets name and head from
 * strings, a follow state int and a blurred background from a path. It also sets follower and
 * following counts, a YanZhi score, a head border colour id and a Post history list.
 */
package net.evvera.android.bu.view;

import java.util.List;

import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.ui.activity.UserPageActivity;

public interface IUserPageView extends IBaseView<UserPageActivity>{

    void setUserName(String userName);

    void setUserHead(String userHead);

    void setFollowOrNotFollow(int isFollow);

    void setBlurBg(String bgPath);

    void setUserFollowers(int followers);

    void setUserFollowing(int following);

    void setYanZhiScore(int yanZhiScore);

    void setUserHeadImgBorder(int bgColorId);

    void setPostHistoryList(List<Post> postList);
}
