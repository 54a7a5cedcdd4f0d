/*
 * Supplies DownloadApkUtil with the latest version through its VersionInfo interface; url is the
 * only field that can be changed after parsing, through setUrl.
 */
package com.dorrerio.very.pet.entities;

import com.leo.afbaselibrary.utils.download.DownloadApkUtil;

/**
 * The latest app version: versionCode (a number as text) and the APK's URL.
 */
public class VersionEntity implements DownloadApkUtil.VersionInfo {
    private String versionCode;
    private String url;

    @Override
    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
