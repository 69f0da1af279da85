// Replacement for the map SDK's search services: a place found by PoiSearch (id, title, address as snippet),
// read from the place file amap/pois.json.
package com.amap.api.services.core;

public class PoiItem {

    private final String mPoiId;
    private final String mTitle;
    private final String mSnippet;

    public PoiItem(String poiId, String title, String snippet) {
        mPoiId = poiId;
        mTitle = title;
        mSnippet = snippet;
    }

    public String getPoiId() {
        return mPoiId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }
}
