/*
 * Lets the user save the image shown in a photo preview to the app's save directory, from a save
 * button in the fragment's layout. Taps are throttled, then the image URL decides the path. A URL
 * starting with "http" is downloaded with FileDownloader while a loading dialog is shown. Any
 * other value is treated as a local file path and copied. When the saved file exists, the media
 * scanner is notified and a toast names the save directory. A download still running is paused
 * when the fragment is destroyed.
 */
package com.dorrerio.very.pet.uis.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.application.App;
import com.dorrerio.very.pet.utils.FileUtils;
import com.dorrerio.very.pet.utils.ViewBitmapUtils;
import com.leo.afbaselibrary.uis.dialogs.LoadingDialog;
import com.leo.afbaselibrary.utils.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.previewlibrary.view.BasePhotoFragment;

import java.io.File;

public class ImageDownloadFragment extends BasePhotoFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_download, container, false);
    }

    protected View tvSave;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout must contain tv_save, otherwise the listener call below throws a
        // NullPointerException.
        tvSave= view.findViewById(R.id.tv_save);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A detached fragment has no context, so the tap is dropped before it can count
                // toward the throttle.
                if (getContext() == null) {
                    return;
                }
                // ignore repeated taps within 500 ms
                long current = System.currentTimeMillis();
                // lastClickTime starts at 0, so the first tap always passes. It only moves on
                // accepted taps: with taps at 1000 and 1400 ms the second is ignored (400 is not
                // over 500), and a tap at 1600 is accepted.
                if (current - lastClickTime > 500L) {
                    lastClickTime = current;
                    onSaveClick(getContext());
                }
            }
        });
    }

    private long lastClickTime;

    private void onSaveClick(Context context) {
        String url = getBeanViewInfo().getUrl();
        // A null or empty URL saves nothing and shows no message.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // "https" URLs match this prefix too. Any value without the prefix goes down the
        // local-file path.
        if (url.startsWith("http")) {
            saveRemoteImage(context, url);
        } else {
            saveLocalImage(context, url);
        }
    }

    private void saveLocalImage(Context context, String filePath) {
        File originFile = new File(filePath);
        if (!originFile.exists()) return;
        File parentFile = new File(ViewBitmapUtils.getSavePath(context));
        // The target keeps the original name and appends ".png", e.g. "cat.jpg" becomes
        // "cat.jpg.png".
        File toFile = new File(parentFile, String.format("%s.png", originFile.getName()));
        // If the source already is the target, stop here, because the delete below would remove
        // the source itself.
        if (TextUtils.equals(originFile.getAbsolutePath(), toFile.getAbsolutePath())) {
            return;
        }
        if (!parentFile.exists()) {
            toFile.mkdirs();
        }
        // An older copy with the same name is removed so the copy writes a fresh file.
        if (toFile.exists()) {
            toFile.delete();
        }
        FileUtils.fileChannelCopy(originFile, toFile);
        // The gallery is only notified when the copy actually produced the target file.
        if (toFile.exists()) {
            noticeSystemGallery(toFile.getAbsolutePath());
        }
    }

    private void saveRemoteImage(Context context, String url) {
        // The task is kept in a field so onDestroy can pause it.
        baseDownloadTask = FileDownloader.getImpl().create(url);
        File toFile = new File(ViewBitmapUtils.getSavePath(context), getRemoteFileName(url));
        // The dialog is shown before the task starts and is hidden in the completed or error
        // callback.
        showProgressDialog(getString(R.string.wait));
        baseDownloadTask.setPath(toFile.getAbsolutePath()).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                hideProgress();
                // noticeSystemGallery also hides the dialog and shows the success toast, but only
                // if the downloaded file exists.
                noticeSystemGallery(task.getTargetFilePath());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                hideProgress();
                Toast.makeText(getContext(), "保存出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });
        baseDownloadTask.start();
    }

    /**
     * The scan broadcast lets the media scanner index the file so gallery apps can list it.
     * Nothing happens if the fragment is detached or the file is missing.
     */
    private void noticeSystemGallery(String filePath) {
        if (getContext() == null) {
            return;
        }
        File newFile = new File(filePath);
        if (newFile.exists()) {
            Uri uri = Uri.fromFile(newFile);
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            hideProgress();
            ToastUtils.toast(getContext(), String.format("已成功保存至%s", ViewBitmapUtils.getSavePath(App.getContext())));
        }
    }

    protected ProgressDialog progressDialog;

    public void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    private LoadingDialog loadingDialog;
    /**
     * The dialog is built once. concealable only takes effect on that first call, and later calls
     * reuse the earlier setting.
     */
    public void showProgressDialog(String message, boolean concealable) {
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(concealable);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // A dialog that is already showing is left as it is, so its message is not replaced.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoading(message);
        }
    }

    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private BaseDownloadTask baseDownloadTask;

    private String getRemoteFileName(String url) {
        String fileName = null;
        if (url != null) {
            int index = url.lastIndexOf("/");
            if (index != -1 && url.length() - 1 > index) {
                fileName = url.substring(index + 1);
                return String.format("%s.png", fileName);
            }
        }
        fileName = String.format("%s.png", System.currentTimeMillis());
        return fileName;
    }

    @Override
    public void onDestroy() {
        // Only a task that is still running is paused. A finished task, or none at all, is left
        // alone.
        if (baseDownloadTask != null && baseDownloadTask.isRunning()) {
            baseDownloadTask.pause();
        }
        super.onDestroy();
    }
}
