/*
 * Publishes a new post (title, content, tags, place, coordinates and images) through `PostApi`. On
 * success the progress dialog is hidden, a toast shows and the posting activity finishes. On
 * failure the dialog is hidden and the server's message shows, leaving the screen open so the post
 * can be retried.
 */
package net.evvera.android.bu.presenter;

import java.util.List;

import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.model.FormImage;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.PostApi;
import net.evvera.android.bu.ui.activity.PostActivity;
import net.evvera.android.bu.view.IPostView;

public class PostPresenter extends BasePresenter<IPostView> {

    private PostApi mPostApi = PostApi.getInstance();


    public void publishPost(String title,
                            String Content,
                            String tags,
                            String place,
                            double lat,
                            double lng,
                            List<FormImage> imgs) {

        // The callback is a raw `WebAccessResponseWrapper` and reads no response data; this method
        // hides the progress dialog in both callbacks but never shows it itself.
        mPostApi.post(title, Content, tags, place, lat, lng, imgs, new WebAccessResponseWrapper() {
            @Override
            public void OnSuccess() {
                getView().hideLoadingProgressDialog();
                getView().showToast("发帖成功");
                getView().getWeakReference().get().finish();
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingProgressDialog();
                getView().showToast(getMessage());
            }
        });
    }
}
