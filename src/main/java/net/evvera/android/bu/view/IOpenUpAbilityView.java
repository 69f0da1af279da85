/*
 * View contract for OpenUpAbilityActivity covering a loading dialog, a jump to another activity
 * and finishing the activity.
 */
package net.evvera.android.bu.view;

import net.evvera.android.bu.ui.activity.OpenUpAbilityActivity;

public interface IOpenUpAbilityView extends IBaseView<OpenUpAbilityActivity> {
    void showLoadingDialog();

    void hideLoadingDialog();

    void skipToOtherActivity();

    void finishActivity();
}
