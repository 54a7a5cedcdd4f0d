/*
 * Stand-in for AMap location's AMapLocationClient: startLocation reports one fix through the
 * listener, posted on the main looper. The fix is JVM system property "amap.location"
 * ("latitude,longitude"); unset, it is the first place of PlaceList.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Options are ignored here, so one fix is always reported; AMap's client honours them and
     * repeats fixes unless once-location is set.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        String setting = System.getProperty("amap.location");
        PlaceList.Place first = PlaceList.PLACES.get(0);
        String[] latLng = setting != null ? setting.split(",") : new String[]{"" + first.lat, "" + first.lng};
        AMapLocation fix = new AMapLocation(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
        handler.post(() -> {
            if (listener != null)
                listener.onLocationChanged(fix);
        });
    }

    /** Drops a fix not yet delivered. */
    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
