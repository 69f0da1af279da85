/*
 * Fills MyAbilityActivity's toolbar, ability-opening row and list view from a view hierarchy, and
 * clears them. Each lookup fails with the quoted field description if the id is missing or the
 * view's class does not match. unbind sets the three fields back to null.
 */
package net.evvera.android.bu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class MyAbilityActivity$$ViewBinder<T extends MyAbilityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.btn_openup_ability, "field 'btnOpenupAbility'");
        // Cast to RelativeLayout, the field's type, so the element with this id must be that class
        // or a subclass of it.
        target.btnOpenupAbility = finder.castView(view, R.id.btn_openup_ability, "field 'btnOpenupAbility'");
        view = finder.findRequiredView(source, R.id.recyclerview_my_ability, "field 'recyclerviewMyAbility'");
        target.recyclerviewMyAbility = finder.castView(view, R.id.recyclerview_my_ability, "field 'recyclerviewMyAbility'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.btnOpenupAbility = null;
        target.recyclerviewMyAbility = null;
    }
}
