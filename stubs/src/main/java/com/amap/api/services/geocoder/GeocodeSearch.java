/*
 * Stand-in for AMap search's GeocodeSearch: reverse geocoding answered from PlaceList (the place
 * nearest the query point, whatever the radius). The async form reports code 1000 (success) on the
 * main looper.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

public class GeocodeSearch {
    public static final String AMAP = "amap";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        return new RegeocodeAddress(PlaceList.nearest(query.getPoint().getLatitude(), query.getPoint().getLongitude()));
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // The search runs at once on the calling thread and only the callback is posted; AMap runs
        // the search off the calling thread.
        RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.onRegeocodeSearched(result, 1000);
        });
    }
}
