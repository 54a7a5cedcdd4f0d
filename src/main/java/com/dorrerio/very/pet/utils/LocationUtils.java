/*
 * Fans one AMap client's location fixes out to every registered listener. The order of use is
 * getInstance, register, startLocation, then stopLocation and unregister. onFinish clears the
 * listeners, destroys the client and drops the singleton, so callers must fetch getInstance again
 * afterwards rather than keep the old reference.
 */
package com.dorrerio.very.pet.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One shared AMap location client whose fixes go to every registered listener. onFinish frees it;
 * the next getInstance makes a new one.
 */
public class LocationUtils {
    private static LocationUtils instance;
    private final AMapLocationClient client;
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();

    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            // Built on the application context, so the client does not hold on to the activity
            // that first asked for it.
            instance = new LocationUtils(context.getApplicationContext());
        }
        return instance;
    }

    private LocationUtils(Context context) {
        client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        client.setLocationOption(option);
        // The only listener the client ever has. The copy-on-write list lets a listener unregister
        // while a fix is being handed out, without a ConcurrentModificationException.
        client.setLocationListener(location -> {
            for (AMapLocationListener listener : listeners) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void register(Context context, AMapLocationListener listener) {
        // Registering the same listener twice is ignored, so it gets each fix once. The context
        // argument is not used.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        client.startLocation();
    }

    public void stopLocation() {
        client.stopLocation();
    }

    public void onFinish() {
        listeners.clear();
        client.onDestroy();
        instance = null;
    }
}
