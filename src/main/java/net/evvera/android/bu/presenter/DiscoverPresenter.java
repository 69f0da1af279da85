/*
 * Ties the discover view to the base presenter and adds no behaviour.
 */
package net.evvera.android.bu.presenter;

import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.view.IDiscoverView;

public class DiscoverPresenter extends BasePresenter<IDiscoverView>{

}
