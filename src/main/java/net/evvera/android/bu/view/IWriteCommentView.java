/*
 * View contract for WriteCommentActivity that supplies comment text and a long post id, and is
 * told submission completed via an Exception argument.
 */
package net.evvera.android.bu.view;

import java.lang.ref.WeakReference;

import net.evvera.android.bu.ui.activity.WriteCommentActivity;

public interface IWriteCommentView extends IBaseView<WriteCommentActivity> {
    void submitCommentCompleted(Exception e);

    String getCommentContent();

    long getPostsID();

    WeakReference<WriteCommentActivity> getWeakReference();
}
