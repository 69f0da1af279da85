/*
 * View contract for PostDetailActivity that receives every part of a post to show. These are the
 * author head and name, post date, description, Tag list, place and photo path list. It also
 * receives int flags for like and follow state, the lover count and list, and the Comment list and
 * count. A loading progress dialog can be shown or hidden around loading.
 */
package net.evvera.android.bu.view;

import java.util.List;

import net.evvera.android.bu.model.Comment;
import net.evvera.android.bu.model.Tag;
import net.evvera.android.bu.ui.activity.PostDetailActivity;

public interface IPostDetailView extends IBaseView<PostDetailActivity> {
    void showLoadingProgressDialog();

    void hideLoadingProgressDialog();

    void setUserHead(String userHead);

    void setUserName(String userName);

    void setPostDate(String postDate);

    void setPostDescription(String postDescription);

    void setPostTag(List<Tag> tags);

    void setPostPlace(String postPlace);

    void setPhotoList(List<String> pathList);

    void setLikeOrUnLike(int isLikeOrUnlike);

    void setFollowOrUnFollow(int isFollowOrUnFollow);

    void setNumberOfLover(int number);

    void setPostLoverList(List<String> loverList);

    void setPostCommentList(List<Comment> commentList);

    void setCommentCount(int count);
}
