/*
 * Fills MainActivity's four tab radio buttons, its post button and its navigation radio group from
 * a view hierarchy, and clears them again. bind looks up each id and casts the view to its field's
 * type, failing with the quoted field description when an id is missing or the view has an
 * incompatible class. unbind sets the same six fields to null.
 */
package net.evvera.android.bu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

/**
 * The bound on T lets this binder also fill the fields of MainActivity subclasses.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rb_yanzu, "field 'rbYanzu'");
        target.rbYanzu = finder.castView(view, R.id.rb_yanzu, "field 'rbYanzu'");
        view = finder.findRequiredView(source, R.id.rb_discover, "field 'rbDiscover'");
        target.rbDiscover = finder.castView(view, R.id.rb_discover, "field 'rbDiscover'");
        view = finder.findRequiredView(source, R.id.rb_notification, "field 'rbNotification'");
        target.rbNotification = finder.castView(view, R.id.rb_notification, "field 'rbNotification'");
        view = finder.findRequiredView(source, R.id.rb_mycenter, "field 'rbMycenter'");
        target.rbMycenter = finder.castView(view, R.id.rb_mycenter, "field 'rbMycenter'");
        view = finder.findRequiredView(source, R.id.btn_post, "field 'btnPost'");
        target.btnPost = finder.castView(view, R.id.btn_post, "field 'btnPost'");
        view = finder.findRequiredView(source, R.id.rg_navi, "field 'rgNavi'");
        target.rgNavi = finder.castView(view, R.id.rg_navi, "field 'rgNavi'");
    }

    @Override
    public void unbind(T target) {
        // Once unbound, the activity's click and check listeners must not reach these fields until
        // binding runs again.
        target.rbYanzu = null;
        target.rbDiscover = null;
        target.rbNotification = null;
        target.rbMycenter = null;
        target.btnPost = null;
        target.rgNavi = null;
    }
}
