/*
 * Fetches the Bounty questions the current user has received, optionally only unread ones. The
 * list goes to the view's recycler view, or on failure the message is shown as a toast.
 */
package net.evvera.android.bu.presenter;

import java.util.List;

import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.model.Bounty;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.BUUserApi;
import net.evvera.android.bu.view.IAskView;

public class AskPresenter extends BasePresenter<IAskView> {

    BUUserApi mBuUserApi = BUUserApi.getInstance();

    /**
     * justNotRead is passed to the API unchanged.
     */
    public void receiveQuetion(boolean justNotRead){
        mBuUserApi.receiveQuetion(justNotRead, new WebAccessResponseWrapper<List<Bounty>>() {
            @Override
            public void OnSuccess() {
                getView().refreshRecyclerView(getData());
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }
}
