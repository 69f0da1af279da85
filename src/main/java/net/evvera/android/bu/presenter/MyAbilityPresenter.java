/*
 * Loads the capability list of the stored user from the server and passes it to the view, or shows
 * the server message on failure.
 */
package net.evvera.android.bu.presenter;

import java.util.List;

import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.Capability;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.BUUserApi;
import net.evvera.android.bu.view.IMyAbilityView;

public class MyAbilityPresenter extends BasePresenter<IMyAbilityView> {
    
    private BUUserApi mBUUserApi = BUUserApi.getInstance();
    private UserDao mUserDao = UserDaoImpl.getInstance();
    
    public void getUserAbility()
    {
        // The id comes from the UserInfo saved at login, so a user must be stored before this is
        // called.
        mBUUserApi.getUserAbility(mUserDao.getUserInfo().getId(), true, new WebAccessResponseWrapper<List<Capability>>() {
            @Override public void OnSuccess() {
                getView().setAbilityList(getData());
            }

            @Override public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }
}
