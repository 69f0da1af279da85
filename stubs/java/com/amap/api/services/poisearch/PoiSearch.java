// Replacement for the map SDK's place search: instead of the map service it searches the small place file
// amap/pois.json on the class path (a JSON array of {"id","title","address","latitude","longitude"}). A place
// matches when the keyword is contained in its title or address (an empty keyword matches all) and, if a
// search bound is set, it lies within the bound's radius of its centre. Matches come nearest first, one page
// (page size, page number counted from 0) at a time, handed to the listener on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_DATA_ERROR = 1900;

    private static final String PLACE_FILE = "amap/pois.json";

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {

        private final String mQueryString;
        private int mPageSize = 20;
        private int mPageNum = 0;

        /**
         * The category argument ctgr is ignored in this stub, so a place matches on the keyword
         * and the bound alone; the map SDK's Query uses it to narrow the search to places of that
         * category.
         */
        public Query(String query, String ctgr) {
            mQueryString = query == null ? "" : query.trim();
        }

        public String getQueryString() {
            return mQueryString;
        }

        public void setPageSize(int size) {
            mPageSize = size;
        }

        public int getPageSize() {
            return mPageSize;
        }

        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }

        public int getPageNum() {
            return mPageNum;
        }
    }

    public static class SearchBound {

        private final LatLonPoint mCenter;
        private final int mRadiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            mCenter = center;
            mRadiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return mCenter;
        }

        public int getRange() {
            return mRadiusInMeters;
        }
    }

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    /**
     * Searches on a background thread and hands the page to the listener on the main thread.
     */
    public void searchPOIAsyn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code;
                try {
                    result = new PoiResult(search());
                    code = CODE_SUCCESS;
                } catch (IOException | JSONException e) {
                    code = CODE_DATA_ERROR;
                }
                final PoiResult answer = result;
                final int rCode = code;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onPoiSearched(answer, rCode);
                        }
                    }
                });
            }
        }, "poi-search").start();
    }

    private ArrayList<PoiItem> search() throws IOException, JSONException {
        JSONArray places = new JSONArray(readPlaceFile());
        String keyword = mQuery.getQueryString();

        final Map<PoiItem, Double> distances = new HashMap<>();
        List<PoiItem> matches = new ArrayList<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            String title = place.getString("title");
            String address = place.optString("address", "");
            if (keyword.length() > 0 && !title.contains(keyword) && !address.contains(keyword)) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(place.getDouble("latitude"), place.getDouble("longitude"));
            double distance = 0;
            if (mBound != null && mBound.getCenter() != null) {
                distance = distanceInMeters(mBound.getCenter(), point);
                if (distance > mBound.getRange()) {
                    continue;
                }
            }
            PoiItem item = new PoiItem(place.getString("id"), title, address);
            distances.put(item, distance);
            matches.add(item);
        }
        Collections.sort(matches, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(distances.get(a), distances.get(b));
            }
        });

        ArrayList<PoiItem> page = new ArrayList<>();
        int pageSize = Math.max(mQuery.getPageSize(), 1);
        int from = Math.max(mQuery.getPageNum(), 0) * pageSize;
        for (int i = from; i < matches.size() && i < from + pageSize; i++) {
            page.add(matches.get(i));
        }
        return page;
    }

    private String readPlaceFile() throws IOException {
        InputStream in = getClass().getClassLoader().getResourceAsStream(PLACE_FILE);
        if (in == null) {
            throw new IOException(PLACE_FILE + " is not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** Great-circle distance (haversine). */
    private static double distanceInMeters(LatLonPoint a, LatLonPoint b) {
        double earthRadius = 6371000;
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * earthRadius * Math.asin(Math.sqrt(h));
    }
}
