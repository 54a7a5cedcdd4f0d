/*
 * The first call finds no stored id, takes ANDROID_ID or else a random UUID, and saves it. Every
 * later call returns the saved value unchanged, even if ANDROID_ID differs later.
 */
package com.dorrerio.very.pet.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.dorrerio.very.pet.application.App;
import com.dorrerio.very.pet.data.DataSharedPreferences;

import java.util.UUID;

/**
 * A stable device id: made once (ANDROID_ID when present, else a UUID) and kept in
 * DataSharedPreferences.
 */
public class DeviceIdCreate {
    private static final String SOLE_ID = "SOLE_ID";

    public static String getSoleID() {
        String id = DataSharedPreferences.getString(SOLE_ID);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                // The UUID without dashes, leaving 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
            }
            DataSharedPreferences.saveString(SOLE_ID, id);
        }
        return id;
    }
}
