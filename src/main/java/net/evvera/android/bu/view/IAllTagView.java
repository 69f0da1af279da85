/*
 * View contract over AllTagTopicActivity that receives a reference count, a title and a list of
 * userHeads strings to show.
 */
package net.evvera.android.bu.view;

import java.util.List;

import net.evvera.android.bu.ui.activity.AllTagTopicActivity;

public interface IAllTagView extends IBaseView<AllTagTopicActivity> {
    void setRefCount(int refCount);

    void setTitle(String title);

    void setUserHeadList(List<String> userHeads);
}
