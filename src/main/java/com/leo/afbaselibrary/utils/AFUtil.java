/*
 * Static helpers built on PackageManager, ActivityManager, ClipboardManager and ACTION_VIEW or
 * ACTION_DIAL intents. The version and name queries read this app's own package, and
 * copyToClipboard labels the clip with getAppProcessName. The navigation method checks with
 * isPkgInstalled that the target app is present, builds that app's route URI and sends the intent
 * only to its package.
 */
package com.leo.afbaselibrary.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;

/**
 * App and device helpers: version info, dialer, clipboard, external schemes and map navigation.
 */
public class AFUtil {

    /**
     * Travel mode of a map navigation. Parcelled by ordinal: keep the order.
     */
    public enum NavigationType {
        DRIVE, BUS, WALK, RIDE
    }

    /**
     * Indexed by mapType: entries 0, 1 and 2 are the packages opened for mapType 0, 1 and 2.
     */
    private static final String[] MAP_PACKAGES = {"com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map"};

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Turns the checked exception into an unchecked one, so getVersionCode and getVersion
            // need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getVersion(Context context) {
        return packageInfo(context).versionName;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Name of the process this code runs in (the package name in the main process).
     */
    public static String getAppProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses is called again for the loop; a null service or a null list skips
        // straight to the package-name fallback.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                // Matches on this process's pid, so a secondary process returns its own name.
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static boolean isPkgInstalled(Context context, String pkg) {
        try {
            // Flags 0 is enough because only existence matters; NameNotFoundException is the
            // not-installed answer.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void toCall(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The toast is shown only when the clipboard service exists.
            cm.setPrimaryClip(ClipData.newPlainText(getAppProcessName(context), text));
            ToastUtils.toast(context, "已复制到剪贴板");
        }
    }

    /**
     * Hands a non-http URL (another app's scheme) to the system; ignored when no app takes it.
     */
    public static void openScheme(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // The failure is only logged, and the caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * Starts route planning to the destination (GCJ-02 lon/lat) in a map app: mapType 0 Gaode,
     * 1 Baidu, 2 Tencent. Returns false when that app is missing or could not be started.
     */
    public static boolean openMapNavigationByGaode(Context context, int mapType, double lon, double lat,
                                                   String destination, NavigationType type) {
        // The range check runs before the array index, so a mapType of 3 returns false instead of
        // throwing.
        if (mapType < 0 || mapType > 2 || !isPkgInstalled(context, MAP_PACKAGES[mapType])) {
            return false;
        }
        // A null type falls back to ordinal 0 (DRIVE). The ordinal indexes the four-entry mode
        // arrays below, so NavigationType and those arrays must keep the same length and order.
        // Example: WALK gives 2, which is sent as t=2 for mapType 0, walking for 1 and walk for 2.
        int mode = type == null ? 0 : type.ordinal();
        // Encoded so that spaces or separators in the name cannot break the query string; a null
        // destination becomes an empty name.
        String name = Uri.encode(destination == null ? "" : destination);
        String uri;
        if (mapType == 0) {
            // %s formats the doubles with Double.toString, and lat comes before lon in every URI.
            uri = String.format("amapuri://route/plan/?sourceApplication=%s&dlat=%s&dlon=%s&dname=%s&dev=0&t=%s",
                    Uri.encode(getAppName(context)), lat, lon, name, mode);
        } else if (mapType == 1) {
            uri = String.format("baidumap://map/direction?destination=latlng:%s,%s|name:%s&coord_type=gcj02&mode=%s",
                    lat, lon, name, new String[]{"driving", "transit", "walking", "riding"}[mode]);
        } else {
            uri = String.format("qqmap://map/routeplan?type=%s&to=%s&tocoord=%s,%s&referer=%s",
                    new String[]{"drive", "bus", "walk", "bike"}[mode], name, lat, lon, Uri.encode(getAppName(context)));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinned to the checked package, so no other app handles the scheme.
        intent.setPackage(MAP_PACKAGES[mapType]);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
