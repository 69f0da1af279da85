/*
 * Binds IYanZuView to the shared presenter base and adds no methods.
 */
package net.evvera.android.bu.presenter;

import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.view.IYanZuView;

public class YanZuPresenter extends BasePresenter<IYanZuView> {
}
