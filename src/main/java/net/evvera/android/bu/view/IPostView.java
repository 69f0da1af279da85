/*
 * View contract for PostActivity that adds show and hide calls for a loading progress dialog.
 */
package net.evvera.android.bu.view;

import net.evvera.android.bu.ui.activity.PostActivity;

public interface IPostView extends IBaseView<PostActivity> {
    void showLoadingProgressDialog();

    void hideLoadingProgressDialog();

}
