/*
 * Submits an ability application (title, description, hourly and daily prices and images) through
 * `BUUserApi`, with a loading dialog shown for the length of the request.
 */
package net.evvera.android.bu.presenter;

import java.util.List;

import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.model.FormImage;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.BUUserApi;
import net.evvera.android.bu.view.IOpenUpAbilityView;

public class OpenUpAbilityPresenter extends BasePresenter<IOpenUpAbilityView> {

    private BUUserApi mBUUserApi = BUUserApi.getInstance();

    public void openUpAbility(String title, String desc, int pricePerHour, int pricePerDay, List<FormImage> ImageFileList) {

        // The dialog is shown before the request and hidden in both callbacks, so it is taken down
        // whichever way the request ends.
        getView().showLoadingDialog();
        mBUUserApi.openUpAbility(title,
                                desc,
                                pricePerHour,
                                pricePerDay,
                                ImageFileList,
                                new WebAccessResponseWrapper<String>() {
                                    @Override
                                    public void OnSuccess() {
                                        getView().hideLoadingDialog();
                                        getView().showToast("申请成功");
                                        // On success the screen closes after the toast; on failure
                                        // it stays open with the server's message, keeping what
                                        // was entered.
                                        getView().finishActivity();
                                    }

                                    @Override
                                    public void OnFailure() {
                                        getView().hideLoadingDialog();
                                        getView().showToast(getMessage());
                                    }
                                });
    }
}
