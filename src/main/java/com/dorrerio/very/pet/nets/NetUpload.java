/*
 * Every upload entry point ignores its bytes, files, media type and compress flag and goes
 * straight to noToken. The constructor keeps neither argument, and getUploadResultString is the
 * only method that produces output.
 */
package com.dorrerio.very.pet.nets;

import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.List;

/**
 * Qiniu upload helper. The app's storage is Ali OSS (StorageUrlSignUtils) and the server hands
 * out no Qiniu upload token, so every Qiniu upload reports uploadFailed on the UI thread; uploads
 * go through AliUpload.
 */
public class NetUpload {

    /**
     * Both arguments are dropped; no field holds them.
     */
    NetUpload(NetApi netApi, UploadManager uploadManager) {
    }

    void uploadFile(BaseActivity activity, byte[] bytes, String mediaType, OnUploadCompletedListener listener) {
        noToken(activity, listener);
    }

    void uploadFile(BaseActivity activity, File file, OnUploadCompletedListener listener, boolean compress) {
        noToken(activity, listener);
    }

    void uploadFiles(BaseActivity activity, List<File> files, OnUploadCompletedListener listener, boolean compress) {
        noToken(activity, listener);
    }

    /**
     * With a null listener nothing happens at all; otherwise the failure, with code 9001, is
     * posted through runOnUiThread, even when the call already runs on that thread.
     */
    private void noToken(BaseActivity activity, OnUploadCompletedListener listener) {
        if (listener != null) {
            activity.runOnUiThread(() -> listener.uploadFailed(new ApiException(new Throwable("no Qiniu upload token"), 9001, "上传出错")));
        }
    }

    /**
     * The uploaded keys or URLs as the server takes them: joined with ",".
     */
    String getUploadResultString(List<String> keyNameList) {
        return CommonUtil.joinListToString(keyNameList);
    }

    /**
     * Both methods are invoked on the UI thread.
     */
    public interface OnUploadCompletedListener {
        void uploadSuccess(List<String> urls);

        void uploadFailed(ApiException e);
    }
}
