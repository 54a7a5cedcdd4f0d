/*
 * Process-wide singleton that caches session data in memory. The user is loaded lazily from
 * DataSharedPreferences, and the location defaults to an empty region. Shop classifies are fetched
 * from NetService once and then served from memory, and cities are parsed from an asset. init must
 * have run with a Context before getCities is subscribed, since the asset read uses it. The fields
 * are plain and unsynchronized.
 */
package com.dorrerio.very.pet.application;

import android.content.Context;

import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.AMapCityEntity;
import com.dorrerio.very.pet.entities.RegionEntity;
import com.dorrerio.very.pet.entities.ShopClassifyEntity;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.nets.NetService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * In-memory session cache: the signed-in user (until clear()), the current location, the shop
 * classifies and the city list.
 */
public class AppContent {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AppContent instance = new AppContent();
    private final Gson gson = new Gson();
    /**
     * Holds the application context, so the singleton keeps no reference to an Activity.
     */
    private Context context;
    private RegionEntity location;
    private UserEntity self;
    private List<ShopClassifyEntity> shopClassifies;

    public static AppContent getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Drops the cached user; the next getSelf reads it from the preferences again. */
    public void clear() {
        // Only the user is dropped; the location and the cached shop classifies stay.
        self = null;
    }

    public Gson getGson() {
        return gson;
    }

    /** An empty region until a location is set. */
    public RegionEntity getLocation() {
        if (location == null) {
            // The same instance is returned on later calls until setLocation replaces it.
            location = new RegionEntity();
        }
        return location;
    }

    public void setLocation(RegionEntity location) {
        this.location = location;
    }

    /** The user saved by DataSharedPreferences, or null when nobody is signed in. */
    public UserEntity getSelf() {
        if (self == null) {
            // A null result is not cached, so every call while signed out reads the preferences
            // again.
            self = DataSharedPreferences.getUserBean();
        }
        return self;
    }

    /** The user id, 0 when nobody is signed in. */
    public long getSelfId() {
        UserEntity user = getSelf();
        return user == null ? 0 : user.getUserId();
    }

    /** The invite code is the account id. */
    public String getSelfInviteCode() {
        UserEntity user = getSelf();
        return user == null ? null : user.getAccountId();
    }

    public String getSelfName() {
        UserEntity user = getSelf();
        return user == null ? null : user.getNick();
    }

    /** A new list on each call: the screens put their own "全部" entry into what they get. */
    public Observable<List<ShopClassifyEntity>> getShopClassifies() {
        if (shopClassifies != null) {
            // Copying keeps one caller's additions out of the cache and out of other callers'
            // lists.
            return Observable.just(new ArrayList<>(shopClassifies));
        }
        // Until the first request emits, every call starts a new request. The emitted list is
        // copied before caching, so later changes by subscribers don't reach the cache. An error
        // caches nothing.
        return NetService.getInstance().shopClassify().doOnNext(list -> shopClassifies = new ArrayList<>(list));
    }

    /** The city list from assets/cities.json, read on io and delivered on the main thread. */
    public Observable<List<AMapCityEntity>> getCities() {
        return Observable.<List<AMapCityEntity>>fromCallable(() -> {
            // try-with-resources closes the reader, and a missing asset or bad JSON reaches
            // subscribers as onError through fromCallable.
            try (Reader reader = new InputStreamReader(context.getAssets().open("cities.json"), StandardCharsets.UTF_8)) {
                return gson.fromJson(reader, new TypeToken<List<AMapCityEntity>>() {
                }.getType());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
