/*
 * View contract for NewestHotTagTopicFragment that is handed the Post list used to fill its
 * recycler view.
 */
package net.evvera.android.bu.view;

import java.util.List;

import net.evvera.android.bu.model.Post;
import net.evvera.android.bu.ui.fragment.NewestHotTagTopicFragment;

public interface INewestHotTagTopicView extends IBaseView<NewestHotTagTopicFragment> {
    void initRecyclerData(List<Post> postList);
}
