/*
 * Ties the discover child view to the base presenter and adds no behaviour of its own.
 */
package net.evvera.android.bu.presenter;

import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.view.IDiscoverChildView;

public class DiscoverChildPresenter extends BasePresenter<IDiscoverChildView> {

}
