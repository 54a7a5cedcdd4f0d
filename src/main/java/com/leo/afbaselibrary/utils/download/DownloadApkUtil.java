/*
 * Compares the server's version code with the installed one and, when the server's is newer, asks
 * the user in a dialog. On consent, FileDownloader saves the APK into the external files dir and
 * the completion callback starts the package installer. One process-wide instance holds the
 * application context that the download and install steps use.
 */
package com.leo.afbaselibrary.utils.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * App update: offers a newer version, downloads its APK into the app's external files dir and
 * opens the installer when the download completes.
 */
public class DownloadApkUtil {
    private static DownloadApkUtil instance;
    private final Context context;

    /**
     * The latest version as the server describes it (download URL and integer version code).
     */
    public interface VersionInfo {
        String getUrl();

        String getVersionCode();
    }

    private DownloadApkUtil(Context context) {
        // The application context outlives any screen, so the singleton keeps no Activity alive;
        // it is also the context for the toasts and for starting the installer.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later arguments are ignored.
     */
    public static synchronized DownloadApkUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadApkUtil(context);
        }
        return instance;
    }

    /**
     * Manual check: also tells the user when the app is up to date.
     */
    public void isDownloadNewVersion(Activity activity, VersionInfo version) {
        isDownloadNewVersion(activity, version, true);
    }

    /**
     * Offers the update when the version is newer than the installed one; showLatestTip says
     * whether to tell the user "已是最新版本" otherwise (automatic checks pass false).
     */
    public void isDownloadNewVersion(Activity activity, VersionInfo version, boolean showLatestTip) {
        int versionCode = 0;
        try {
            // Text that cannot be parsed leaves 0, which is never newer, so the app is treated as
            // up to date.
            versionCode = Integer.valueOf(version.getVersionCode());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Only a strictly greater code is offered, e.g. server "12" against installed 11; an equal
        // code is not.
        if (versionCode <= AFUtil.getVersionCode(activity)) {
            if (showLatestTip) {
                ToastUtils.toast(activity, "已是最新版本");
            }
            return;
        }
        // Named by version, e.g. update_12.apk, so each version downloads to its own file.
        File apk = new File(context.getExternalFilesDir(null), "update_" + versionCode + ".apk");
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("是否下载并安装新版本？")
                .setPositiveButton("立即更新", (dialog, which) -> download(version.getUrl(), apk))
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void download(String url, File apk) {
        ToastUtils.toast(context, "开始下载新版本");
        FileDownloader.getImpl().create(url).setPath(apk.getAbsolutePath())
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        install(apk);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        e.printStackTrace();
                        ToastUtils.toast(context, "新版本下载失败");
                    }
                }).start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the intent is started from the application context, which has no task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7, file URIs may not leave the app, so this passes a content URI from
            // the FileProvider whose authority is the package name plus ".fileprovider", and
            // grants the installer read permission.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
