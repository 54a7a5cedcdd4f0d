/*
 * Uploads one or more local files to an OSS bucket and reports the resulting URLs, or an error, to
 * a listener on the UI thread. uploadFiles first fetches upload parameters (endpoint, bucket, STS
 * credentials) through NetApi. It then builds the shared ossClient from them, optionally
 * compresses still images with Luban, and hands the list to uploadByAli. uploadByAli names each
 * object from a file-type prefix plus a QETag value and starts asynchronous puts, whose callbacks
 * gather URLs and finish through uploadCallback. Because ossClient is replaced on every parameter
 * fetch, uploadByAli must run after initOSS.
 */
package com.dorrerio.very.pet.nets;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorrerio.very.pet.application.App;
import com.dorrerio.very.pet.entities.OssUploadParams;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.FileUtils;
import com.dorrerio.very.pet.utils.MediaFile;
import com.dorrerio.very.pet.utils.MediaUtils;
import com.dorrerio.very.pet.utils.OpenDocumentsUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.orhanobut.logger.Logger;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.Luban;

public class AliUpload {
    private NetApi netApi;
    /**
     * Rebuilt by initOSS from each fetched parameter set; uploadByAli always uses the client built
     * last.
     */
    private OSSClient ossClient;

    AliUpload(NetApi netApi) {
        this.netApi = netApi;
    }

    /**
     * 初始化OSS客户端
     *
     * @param endpoint
     * @param accessKeyId
     * @param accessKeySecret
     * @param securityToken
     */
    private void initOSS(Context context, String endpoint, String accessKeyId, String accessKeySecret, String securityToken) {
        // Wraps the STS key id, secret and session token from the fetched parameters; the client
        // signs its puts with them.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // The application context is passed here, not the activity context given to this method.
        ossClient = new OSSClient(App.getContext(), endpoint, credentialProvider);
    }

    /**
     * 上传单个文件
     *
     * @param baseActivity              BaseActivity
     * @param file                      上传的文件
     * @param onUploadCompletedListener 上传结束回调
     * @param needLuban                 是否需要鲁班压缩处理
     */
    void uploadFile(BaseActivity baseActivity, File file, OnUploadCompletedListener onUploadCompletedListener, boolean needLuban) {
        // A one-element list lets a single file take the same fetch, compress and upload path as a
        // batch.
        List<File> srcFiles = new ArrayList<>();
        srcFiles.add(file);
        uploadFiles(baseActivity, srcFiles, onUploadCompletedListener, needLuban);
    }

    /**
     * 上传多文件
     *
     * @param baseActivity              BaseActivity
     * @param srcFiles                  上传的文件集合
     * @param onUploadCompletedListener 上传结束回调
     * @param needLuban                 是否需要鲁班压缩处理
     */
    void uploadFiles(BaseActivity baseActivity, List<File> srcFiles, OnUploadCompletedListener onUploadCompletedListener, boolean needLuban) {
        Logger.d("开始上传 --> " + srcFiles);
        // Every upload starts with a fresh parameter fetch, bound to the activity through
        // bindLifeCycle and subscribed on the IO scheduler.
        netApi.ossUploadParams()
                .compose(baseActivity.bindLifeCycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomApiCallback<OssUploadParams>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        // A failed parameter fetch reaches uploadCallback with no images, which
                        // routes it to uploadFailed.
                        uploadCallback(baseActivity, onUploadCompletedListener, null, null, exception);
                    }

                    @Override
                    public void onResultNext(OssUploadParams entity) {
                        // A null or empty list is rejected with a ResultException before any
                        // client is built.
                        if (srcFiles == null || srcFiles.size() < 1)
                            throw new ResultException(205, "LuBanUtils compress image error");
                        initOSS(baseActivity, entity.getEndpoint(), entity.getAccessKeyId(), entity.getAccessKeySecret(), entity.getSecurityToken());
                        // 生成获得所有文件对象
                        if (needLuban) {
                            try {
                                List<File> files = new ArrayList<>();
                                for (File file : srcFiles) {
                                    // Each file must exist, be a non-directory and be non-empty;
                                    // one bad entry aborts the whole batch with code 205 before
                                    // any put starts.
                                    if (file != null && file.exists() && !file.isDirectory() && file.length() > 0) {
                                        String mimeType = OpenDocumentsUtils.getInstance().getMimeTypeByFileName(file.getName()).toLowerCase();
                                        // Only still images are compressed: image/jpeg or
                                        // image/png goes through Luban, while image/gif and types
                                        // such as video/mp4 pass unchanged. Luban's get() works
                                        // synchronously, and the file it returns replaces the
                                        // original in the list.
                                        if (mimeType.startsWith("image/") && !TextUtils.equals("image/gif", mimeType)) {
                                            file = Luban.with(baseActivity).load(file).get();
                                        }
                                        files.add(file);
                                    } else {
                                        throw new ResultException(205, "srcFile has problem");
                                    }
                                }
                                uploadByAli(baseActivity, entity, files, onUploadCompletedListener);
                            } catch (IOException e) {
                                // An IOException from compression becomes the same code-205
                                // ResultException.
                                throw new ResultException(205, "LuBanUtils compress image error");
                            }
                        } else {
                            // Without compression the list is uploaded as given, with none of the
                            // per-file checks above.
                            uploadByAli(baseActivity, entity, srcFiles, onUploadCompletedListener);
                        }
                    }
                });
    }

    /**
     * Queues one asynchronous put per file and returns at once; results arrive later on SDK
     * callback threads.
     */
    private void uploadByAli(BaseActivity baseActivity, OssUploadParams entity, List<File> srcFiles, OnUploadCompletedListener onUploadCompletedListener) {
        final List<String> resultImages = new ArrayList<>();
        // Object keys in input order. uploadCallback sorts the finished URLs against this list,
        // since puts can finish in any order.
        final List<String> qETags = new ArrayList<>();
        // Set by the first failed put: the batch fails once, and later failures report nothing.
        final boolean[] failed = {false};
        try {
            for (int i = 0; i < srcFiles.size(); i++) {
                File uploadFile = srcFiles.get(i);
                String qETag = QETag.getInstance().calcETag(uploadFile.getAbsolutePath());
                // The key is the type prefix, an underscore, the file's QETag value and the
                // extension taken from the file name, for example "image_<ratio>_<etag>" followed
                // by the extension.
                String uri = String.format("%s_%s%s", getFileTypePreFix(uploadFile), qETag, OpenDocumentsUtils.getInstance().getFileExtension(uploadFile.getName()));
                qETags.add(uri);
                PutObjectRequest put = new PutObjectRequest(entity.getBucketName(), uri, uploadFile.getPath());
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Puts finish on several threads at once: the add and the count are done together.
                        synchronized (resultImages) {
                            // Builds a host-style URL: the bucket name, a dot, then the endpoint
                            // host from dealDomain (which ends in a slash), then the object key.
                            resultImages.add(String.format("https://%s.%s%s", request.getBucketName(), dealDomain(entity.getEndpoint()), request.getObjectKey()));
                            // Success is reported only when the count equals the list size. If any
                            // put fails, the count never gets there, so only the failure is
                            // reported.
                            if (resultImages.size() == srcFiles.size()) {
                                uploadCallback(baseActivity, onUploadCompletedListener, qETags, resultImages, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        synchronized (resultImages) {
                            if (failed[0]) {
                                return;
                            }
                            failed[0] = true;
                        }
                        // No images are passed, so the batch is reported as failed even when
                        // other puts have already succeeded. A client-side error message is
                        // preferred over a service error message.
                        if (clientException != null) {
                            clientException.printStackTrace();
                            uploadCallback(baseActivity, onUploadCompletedListener, qETags, null, new ApiException(new Throwable(clientException.getMessage()), 9001, "上传出错"));
                        } else if (serviceException != null) {
                            uploadCallback(baseActivity, onUploadCompletedListener, qETags, null, new ApiException(new Throwable(serviceException.getMessage()), 9001, "上传出错"));
                        } else {
                            uploadCallback(baseActivity, onUploadCompletedListener, qETags, null, new ApiException(new Throwable("上传出错"), 9001, "上传出错"));
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Anything thrown while hashing files or queuing puts ends the loop, while puts
            // already queued keep running. uploadCallback then reports failure if no URL has been
            // collected yet, or success with the URLs collected so far.
            uploadCallback(baseActivity, onUploadCompletedListener, qETags, resultImages, new ApiException(new Throwable(e), 9001, "上传图片出错"));
        }
    }

    /**
     * Builds the key prefix: "video_" plus the ratio from MediaUtils, "image_" plus the first
     * image dimension divided by the second, or plain "file". For an image of 1080 by 1920, the
     * ratio is 0.5625 before getMaySixFloat formats it. A zero in either dimension falls back to
     * 1, which avoids dividing by zero.
     */
    private String getFileTypePreFix(File file) {
        String fileType;
        if (MediaFile.isVideoFileType(file)) {
            fileType = String.format("video_%s", CommonUtil.getMaySixFloat(MediaUtils.getInstance().getVideoRatio(file.getAbsolutePath())));
        } else if (MediaFile.isImageFileType(file)) {
            int[] imageSize = FileUtils.getImageSize(file.getAbsolutePath());
            fileType = String.format("image_%s", CommonUtil.getMaySixFloat(imageSize[0] == 0 || imageSize[1] == 0 ? 1 : (float) imageSize[0] / imageSize[1]));
        } else {
            fileType = "file";
        }
        return fileType;
    }

    private String getWaterMark(String mark) {
        return "";
    }

    /**
     * 回调上传完成
     *
     * @param baseActivity
     * @param onUploadCompletedListener
     * @param qETags
     * @param images
     * @param exception
     */
    private void uploadCallback(BaseActivity baseActivity, OnUploadCompletedListener onUploadCompletedListener, List<String> qETags, List<String> images, ApiException exception) {
        // Without a listener the outcome is dropped.
        if (onUploadCompletedListener != null) {
            try {
                // A null or empty image list always takes the failure path, whatever else is
                // passed.
                if (images == null || images.size() <= 0) {
                    // The listener is called through runOnUiThread because OSS callbacks arrive on
                    // background threads.
                    baseActivity.runOnUiThread(() -> {
                        Logger.d("结束上传(失败) --> " + exception.getDisplayMessage());
                        onUploadCompletedListener.uploadFailed(exception);
                    });
                } else {
                    if (qETags != null) {
                        // Puts the URLs back into input-file order using the key list.
                        Collections.sort(images, new UploadResultSortComparator(qETags));
                    }
                    baseActivity.runOnUiThread(() -> {
                        Logger.d("结束上传(成功) --> " + images);
                        onUploadCompletedListener.uploadSuccess(images);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String dealDomain(String endpoint) {
        return endpoint != null ? (endpoint.endsWith("/") ? endpoint.replace("https://", "").replace("http://", "") :
                String.format("%s/", endpoint).replace("https://", "").replace("http://", "")) : "";
    }

    /**
     * Both methods are invoked on the UI thread via runOnUiThread in uploadCallback.
     */
    public interface OnUploadCompletedListener {
        public void uploadSuccess(List<String> urls);

        public void uploadFailed(ApiException error);
    }
}
