package net.evvera.android.bu.presenter;

import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.BUUserApi;
import net.evvera.android.bu.view.IMyAbilityView;

public class MyAbilityPresenter extends BasePresenter<IMyAbilityView> {
    
    private BUUserApi mBUUserApi = BUUserApi.getInstance();
    private UserDao mUserDao = UserDaoImpl.getInstance();
    
    public void getUserAbility()
    {
        mBUUserApi.getUserAbility(mUserDao.getUserInfo().getId(), true, new WebAccessResponseWrapper<String>() {
            @Override public void OnSuccess() {
                getData();
            }

            @Override public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }
}
