/*
 * Posts a comment on a post, together with the current coordinates from LocationService, and
 * reports the outcome to the IWriteCommentView through a single callback.
 */
package net.evvera.android.bu.presenter;

import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.LocationService;
import net.evvera.android.bu.service.PostApi;
import net.evvera.android.bu.view.IWriteCommentView;

public class WriteCommentPresenter extends BasePresenter<IWriteCommentView>{

    private PostApi postApi=PostApi.getInstance();

    public void finishWriteComment() {
        postApi.addComment(getView().getPostsID(), getView().getCommentContent(),
                LocationService.getInstance().getLatitude(), LocationService.getInstance().getLongitude(),
                new WebAccessResponseWrapper() {
                    @Override
                    public void OnSuccess() {
                        // A null argument means success, while a failure passes an Exception
                        // holding the server message, so the view tells the two apart by checking
                        // for null.
                        getView().submitCommentCompleted(null);
                    }

                    @Override
                    public void OnFailure() {
                        getView().submitCommentCompleted(new Exception(getMessage()));
                    }
                });
    }
}
