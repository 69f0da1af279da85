package net.evvera.android.bu.view;

import net.evvera.android.bu.ui.activity.MyAbilityActivity;

/**
 * Marker view for MyAbilityActivity that adds nothing to IBaseView.
 */
public interface IMyAbilityView extends IBaseView<MyAbilityActivity> {

}
