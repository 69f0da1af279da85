package net.evvera.android.bu.view;

import java.util.List;

import net.evvera.android.bu.model.Capability;
import net.evvera.android.bu.ui.activity.MyAbilityActivity;

/**
 * View for MyAbilityActivity: shows the user's capabilities.
 */
public interface IMyAbilityView extends IBaseView<MyAbilityActivity> {
    void setAbilityList(List<Capability> capabilities);
}
