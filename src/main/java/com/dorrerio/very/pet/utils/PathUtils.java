/*
 * Maps remote resources to local paths. Nothing is created or checked for existence.
 */
package com.dorrerio.very.pet.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrerio.very.pet.application.App;
import com.dorrerio.very.pet.entities.AdvertisionEntity;

import java.io.File;

/**
 * Where downloaded files are kept.
 */
public class PathUtils {

    /** The cache file for the splash ad's picture, named after the picture; null without one. */
    public static File getAdvertisingDownloadFile(AdvertisionEntity advertising) {
        if (advertising == null || TextUtils.isEmpty(advertising.getPicture())) {
            return null;
        }
        // Only the last path segment of the picture URL is used, so a query string is ignored. Two
        // ads with pictures of the same file name map to the same file.
        String name = Uri.parse(advertising.getPicture()).getLastPathSegment();
        return TextUtils.isEmpty(name) ? null : new File(App.getContext().getCacheDir(), "advertising_" + name);
    }
}
