/*
 * Stand-in for JPush's JPushInterface: the registration id is made once from a UUID and kept in
 * the app's SharedPreferences file "jpush". Pushes themselves are broadcasts that a run sends to
 * the app's receiver.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    /** Registers this device: makes its registration id if there is none yet. */
    public static void init(Context context) {
        getRegistrationID(context);
    }

    /**
     * Never empty here; JPush's is empty until its server registers the device.
     */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
