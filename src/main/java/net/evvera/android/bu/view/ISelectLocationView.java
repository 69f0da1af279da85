/*
 * View contract for SelectLocationActivity that receives AMap PoiItem results and toggles a
 * loading dialog. Besides IBaseView's typed weak reference, it exposes a second, untyped one
 * through getAtyReference.
 */
package net.evvera.android.bu.view;

import com.amap.api.services.core.PoiItem;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.bu.ui.activity.SelectLocationActivity;

public interface ISelectLocationView extends IBaseView<SelectLocationActivity> {
    void showLoadingProgressDialog();

    void hideLoadingProgressDialog();

    void setPoiList(List<PoiItem> poiItems);

    WeakReference getAtyReference();

}
