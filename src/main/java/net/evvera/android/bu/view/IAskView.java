/*
 * View contract for AskFragment that is handed a Bounty list to redraw its recycler view.
 */
package net.evvera.android.bu.view;

import java.util.List;

import net.evvera.android.bu.model.Bounty;
import net.evvera.android.bu.ui.fragment.AskFragment;

public interface IAskView extends IBaseView<AskFragment> {
    void refreshRecyclerView(List<Bounty> bountyList);
}
