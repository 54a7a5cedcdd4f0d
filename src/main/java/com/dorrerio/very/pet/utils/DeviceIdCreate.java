package com.dorrerio.very.pet.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.dorrerio.very.pet.application.App;

import java.util.UUID;

/**
 * A stable device id: made once (ANDROID_ID when present, else a UUID) and kept in the default
 * preferences.
 */
public class DeviceIdCreate {
    private static final String SOLE_ID = "SOLE_ID";

    public static String getSoleID() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        String id = preferences.getString(SOLE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            preferences.edit().putString(SOLE_ID, id).apply();
        }
        return id;
    }
}
