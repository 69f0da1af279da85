/*
 * Searches for nearby points of interest with the AMap search service and hands the matches to the
 * ISelectLocationView. The query takes the keyword with an empty category, asks for up to 100
 * results on page 0, and is bounded to a 2000 metre radius around the position currently held by
 * the LocationService singleton. The search runs asynchronously, and the listener fills the view
 * only when the result code shows success.
 */
package net.evvera.android.bu.presenter;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.LocationService;
import net.evvera.android.bu.view.ISelectLocationView;

public class SelectLocationPresenter extends BasePresenter<ISelectLocationView> {
    public void poiSearch(String searchKey) {
        PoiSearch.Query query = new PoiSearch.Query(searchKey, "");
        // 设置每页最多返回多少条poiItem
        query.setPageSize(100);
        // 设置查第一页
        query.setPageNum(0);
        // The view's activity reference is cast to Context here, so it must still be live when the
        // search starts.
        PoiSearch poiSearch = new PoiSearch((Context) getView().getAtyReference().get(), query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(LocationService.getInstance().getLatitude(), LocationService.getInstance().getLongitude()), 2000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                    // The result list goes to the view as the search returns it; 1000 is the code of a search that succeeded.
                    if (rCode == 1000) getView().setPoiList(poiResult.getPois());
            }
        });
        poiSearch.searchPOIAsyn();
    }
}
