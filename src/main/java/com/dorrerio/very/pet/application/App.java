/*
 * Application subclass that records itself in a static field during onCreate, then starts the
 * session cache and each library in turn. getInstance and getContext only work after that point.
 */
package com.dorrerio.very.pet.application;

import android.app.Application;
import android.content.Context;

import com.dorrerio.very.pet.ad.TTAdManagerHolder;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.PreviewImageLoader;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.previewlibrary.ZoomMediaLoader;

import org.litepal.LitePal;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application: holds the instance for static access, starts the session cache and the
 * libraries the app uses (log, database, downloads, ads, push, image preview, URL signing).
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initializers run, so code they reach through getInstance or getContext
        // sees a non-null instance.
        instance = this;
        AppContent.getInstance().init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        LitePal.initialize(this);
        FileDownloader.setup(this);
        TTAdManagerHolder.init(this);
        JPushInterface.init(this);
        ZoomMediaLoader.getInstance().init(new PreviewImageLoader());
        // The NetService singleton is registered as the provider of storage client tokens used
        // when URLs are signed.
        StorageUrlSignUtils.getInstance().setAliOssClientTokenProvider(NetService.getInstance());
    }
}
