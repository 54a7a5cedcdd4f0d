/*
 * Keeps login state, upload parameters, a push id, advertising data and loose key/value settings
 * in the app's default SharedPreferences, which it looks up through the App singleton's
 * application context. Objects are turned into JSON strings with Gson on save and parsed back on
 * read. Every write ends in apply(), so the new value is visible to reads at once while the disk
 * write finishes in the background. clearLoginInfo tears down the socket and clears the Net and
 * AppContent singletons before it blanks the stored token and user.
 */
package com.dorrerio.very.pet.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.dorrerio.very.pet.application.App;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.entities.AdvertisionEntity;
import com.dorrerio.very.pet.entities.OssUploadParams;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.nets.Net;
import com.dorrerio.very.pet.socket.SocketPresenter;

/**
 * 数据保存
 */

public class DataSharedPreferences {
    public static final String Guide_Interact = "guide_interact";
    private static final String USER_INFO = "USER_INFO";
    private static final String USER_TOKEN = "USER_TOKEN";
    private static final String STS_INFO = "STS_INFO";
    private static final String LOGIN_NAME = "LOGIN_NAME";
    private static final String JPUSH_ID = "JPUSH_ID";
    public static final String InviteCodeDialogShowed = "InviteCodeDialogShowed_";

    /**
     * The preferences are looked up again on every call rather than held in a field, so
     * App.getInstance() must already be set up before any method here runs.
     */
    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance().getApplicationContext());
    }

    /**
     * Every user write calls AppContent.getInstance().clear() after the new string is stored. This
     * includes the blank string written by clearLoginInfo.
     */
    public static void saveUserString(String userInfo) {
        getPreferences().edit().putString(USER_INFO, userInfo).apply();
        AppContent.getInstance().clear();
    }

    private static String getUserString() {
        return getPreferences().getString(USER_INFO, "");
    }

    public static void saveUserBean(UserEntity loginEntity) {
        saveUserString(new Gson().toJson(loginEntity));
    }
    /**
     * Gson parses the stored "" default as null, so this returns null when no user has been saved.
     * Stored text that is not valid UserEntity JSON makes Gson throw.
     */
    public static UserEntity getUserBean() {
        return new Gson().fromJson(getUserString(), UserEntity.class);
    }


    public static void saveStsInfoString(String stsInfo) {
        getPreferences().edit().putString(STS_INFO, stsInfo).apply();
    }

    private static String getStsInfoString() {
        return getPreferences().getString(STS_INFO, "");
    }

    public static void saveStsInfo(OssUploadParams stsInfo) {
        saveStsInfoString(new Gson().toJson(stsInfo));
    }

    /**
     * Has the same null-on-absent behaviour as getUserBean: the "" default parses to null.
     */
    public static OssUploadParams getStsInfo() {
        return new Gson().fromJson(getStsInfoString(), OssUploadParams.class);
    }

    public static void saveToken(String token) {
        getPreferences().edit().putString(USER_TOKEN, token).apply();
    }

    public static String getToken() {
        return getPreferences().getString(USER_TOKEN, "");
    }

    public static void saveLoginName(String loginName) {
        getPreferences().edit().putString(LOGIN_NAME, loginName).apply();
    }

    public static String getLoginName() {
        return getPreferences().getString(LOGIN_NAME, "");
    }

    public static void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void saveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * Unlike getBoolean and getLong, this fixes the default at 0, so a stored 0 cannot be told
     * apart from a missing key.
     */
    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static void saveBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void saveLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void setJPushId(String jPushid) {
        getPreferences().edit().putString(JPUSH_ID, jPushid).apply();
    }

    public static String getJPushId() {
        return getPreferences().getString(JPUSH_ID, "");
    }


    /**
     * The socket is destroyed first, then the token is blanked and the Net and AppContent
     * singletons are cleared. The user string is blanked last, and that write clears AppContent a
     * second time. The token and user are overwritten with "" rather than removed, so later reads
     * match the never-logged-in defaults.
     */
    public static void clearLoginInfo() {
        SocketPresenter.makeSocketDestroy();
        saveToken("");
        Net.getInstance().clear();
        AppContent.getInstance().clear();
        saveUserString("");
    }

    public static final String ADVERTION = "ADVERTION";

    /**
     * Returns null when nothing was saved under ADVERTION, because the "" default parses to null.
     */
    public static AdvertisionEntity getAdvertising() {
        return new Gson().fromJson(getPreferences().getString(ADVERTION, ""), AdvertisionEntity.class);
    }

    public static void saveAdvertising(AdvertisionEntity advertisionEntity) {
        getPreferences().edit().putString(ADVERTION, new Gson().toJson(advertisionEntity)).apply();
    }

    public static final String REWARD_AD_TIME="REWARD_AD_TIME";
}
