/*
 * Builds time-limited signed URLs for images and videos in cloud storage, choosing the provider
 * from a fixed storage-type constant. Every public signing overload differs only in expiry seconds
 * and an optional processing string, and hands off to signAliOssUrl or signQiniuUrl. The Ali path
 * needs an OssClientTokenProvider set through setAliOssClientTokenProvider first; until then URLs
 * come back unchanged. The Qiniu path signs nothing and only appends processing parameters as a
 * query string. One shared instance is created lazily under a double-checked lock.
 */
package com.leo.afbaselibrary.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.orhanobut.logger.Logger;

/**
 * 云存储 图片视频 url 签名 工具类
 */
public class StorageUrlSignUtils {
    /**
     * Fixed to AliOss, so beAliOss returns true and the Qiniu branches throughout are not taken
     * unless this constant changes.
     */
    private final static String UsedStorageType = StorageType.AliOss.name();

    private final static String QiNiuTestUrl = "";


    private final static String AliOssTestUrl = "https://sample-bucket.oss-cn-shanghai.aliyuncs.com/VipPrivileges/vip_sign_20190625.png";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile StorageUrlSignUtils storageUrlSignUtils;

    /**
     * Stays null until set for the Ali path, and while null signAliOssUrl returns its input
     * untouched.
     */
    private OssClientTokenProvider mOssClientTokenProvider;

    /**
     * ======属性分割具体参考文档======
     * 阿里云：阿里云图片处理
     * 七牛云：七牛图片处理
     */
    enum StorageType {
        QiNiu, AliOss;

        public static boolean isAliOss(String storageType) {
            // Case-insensitive, so "aliOSS" matches; a null type gives false instead of throwing.
            return storageType != null && TextUtils.equals(AliOss.name().toUpperCase(), storageType.toUpperCase());
        }

        public static boolean isQiNiu(String storageType) {
            return storageType != null && TextUtils.equals(QiNiu.name().toUpperCase(), storageType.toUpperCase());
        }
    }

    private StorageUrlSignUtils() {
        ;
    }

    public static StorageUrlSignUtils getInstance() {
        if (storageUrlSignUtils == null) {
            synchronized (StorageUrlSignUtils.class) {
                // Rechecked inside the lock so two threads that both passed the first check still
                // create only one instance.
                if (storageUrlSignUtils == null) {
                    storageUrlSignUtils = new StorageUrlSignUtils();
                }
            }
        }
        return storageUrlSignUtils;
    }

    /**
     * 根据存储类型进行url签名
     *
     * @param context
     * @param url
     * @param signTime 截取视频某一帧, 单位ms
     * @return
     */
    public String signUrlVideoFrame(Context context, String url, long signTime) {
        String signUrl = url;
        if (beAliOss()) {
            // Expiry is 3600 seconds; signTime is inserted as is, e.g. 60000 gives
            // "video/snapshot,t_60000,f_png,w_0,h_0,m_fast".
            signUrl = signAliOssUrl(context, url, 60 * 60L, String.format("video/snapshot,t_%s,f_png,w_0,h_0,m_fast", signTime));
        } else if (beQiNiu()) {
            // For example, signTime 5000 gives the processing string "vframe/jpg/offset/5000".
            signUrl = signQiniuUrl(context, url, 60 * 60L, String.format("vframe/jpg/offset/%s", signTime));
        }
        return signUrl;
    }

    /**
     * 根据存储类型进行url签名 60min
     *
     * @param context
     * @param url
     * @return
     */
    public String signUrl(Context context, String url) {
        String signUrl = url;
        if (beAliOss()) {
            signUrl = signAliOssUrl(context, url, 60 * 60L, null);
        } else if (beQiNiu()) {
            signUrl = signQiniuUrl(context, url, 60 * 60L, null);
        }
        return signUrl;
    }

    /**
     * 根据存储类型进行url签名 180min
     *
     * @param context
     * @param url
     * @return
     */
    public String signUrlLong(Context context, String url) {
        String signUrl = url;
        if (beAliOss()) {
            // 180 * 60 = 10800 seconds, three hours.
            signUrl = signAliOssUrl(context, url, 180 * 60L, null);
        } else if (beQiNiu()) {
            signUrl = signQiniuUrl(context, url, 180 * 60L, null);
        }
        return signUrl;
    }

    public String signUrl(Context context, String url, long exTime) {
        String signUrl = url;
        if (beAliOss()) {
            signUrl = signAliOssUrl(context, url, exTime, null);
        } else if (beQiNiu()) {
            signUrl = signQiniuUrl(context, url, exTime, null);
        }
        return signUrl;
    }

    /**
     * 根据存储类型进行url签名 60min
     *
     * @param context
     * @param url
     * @param ossProcess oss图片处理参数
     * @return
     */
    public String signUrl(Context context, String url, String ossProcess) {
        String signUrl = url;
        if (beAliOss()) {
            signUrl = signAliOssUrl(context, url, 60 * 60L, ossProcess);
        } else if (beQiNiu()) {
            signUrl = signQiniuUrl(context, url, 60 * 60L, ossProcess);
        }
        return signUrl;
    }

    /**
     * 根据存储类型进行url签名
     *
     * @param context
     * @param url
     * @param exTime     url有效时长
     * @param ossProcess oss图片处理参数
     * @return
     */
    public String signUrl(Context context, String url, long exTime, String ossProcess) {
        String signUrl = url;
        if (beAliOss()) {
            signUrl = signAliOssUrl(context, url, exTime, ossProcess);
        } else if (beQiNiu()) {
            signUrl = signQiniuUrl(context, url, exTime, ossProcess);
        }
        return signUrl;
    }

    /**
     * 初始化阿里oss
     */
    public void tryUrlSignInfo(Context context) {
        // Warm-up call: signs a fixed sample URL and discards the result, so with a provider set,
        // the provider is asked for a client for that URL's endpoint once.
        if (beAliOss()) {
            Logger.w("\toss token try!");
            signAliOssUrl(context, AliOssTestUrl, 60 * 60L, null);
        } else if (beQiNiu()) {
            Logger.w("\toss token try!");
            signQiniuUrl(context, QiNiuTestUrl, 60 * 60L, null);
        }
    }

    /**
     * 七牛 云图片处理格式路径
     *
     * @param ossProcess oss图片处理参数
     * @return
     */
    public String signQiniuUrl(Context context, String url, long exTime, String ossProcess) {
        // No signature is made and context and exTime go unused; e.g. "a/b.mp4" with
        // "vframe/jpg/offset/5" becomes "a/b.mp4?vframe/jpg/offset/5".
        if (!TextUtils.isEmpty(ossProcess)) {
            url = String.format("%s?%s", url, ossProcess);
        }
        return url;
    }

    /**
     * 设置oss client 提供者
     *
     * @param mOssClientTokenProvider
     */
    public void setAliOssClientTokenProvider(OssClientTokenProvider mOssClientTokenProvider) {
        // Under any other storage type the provider is dropped without notice.
        if (beAliOss()) {
            this.mOssClientTokenProvider = mOssClientTokenProvider;
        }
    }

    /**
     * oss图片处理url格式：
     * 例如：https://&lt;bucket&gt;.&lt;endpoint&gt;/&lt;object&gt;?x-oss-signature=&lt;signature&gt;&amp;OSSAccessKeyId=&lt;access-key-id&gt;&amp;Expires=&lt;expires&gt;&amp;x-oss-process=video%2Fsnapshot%2Ct_60000%2Cm_fast
     */
    public String signAliOssUrl(Context context, String url, long exTime, String ossProcess) {
        // Null is normalised here, so callers never get null back from this method.
        if (null == url) {
            url = "";
        }
        if (null == mOssClientTokenProvider) {
            return url;
        }
        try {
            Uri signUri = Uri.parse(url);
            String host = (signUri.getHost() != null) ? signUri.getHost() : "";
            // The host splits at its first dot, e.g. "mybucket.oss-cn-hangzhou.aliyuncs.com" gives
            // bucket "mybucket" and endpoint "oss-cn-hangzhou.aliyuncs.com"; a host without a dot
            // leaves both empty.
            String bucketName = host.contains(".") ? host.substring(0, host.indexOf(".")) : "";
            String endpoint = host.contains(".") ? host.substring(host.indexOf(".") + 1) : "";
            String objectName = signUri.getPath();
            // Drops the leading slash of the path, e.g. "/dir/a.png" becomes object key
            // "dir/a.png".
            if (null != objectName && objectName.length() > 0) {
                objectName = objectName.substring(1);
            } else {
                objectName = "";
            }
            // Only Ali endpoints are signed; other hosts come back unchanged. Only bucket and key
            // go into the request, so any query on the input URL is not carried over.
            if (endpoint.endsWith("aliyuncs.com")) {
                GeneratePresignedUrlRequest presignedUrlRequest = new GeneratePresignedUrlRequest(bucketName, objectName, exTime);
                if (!TextUtils.isEmpty(ossProcess)) {
                    presignedUrlRequest.setProcess(ossProcess);
                }
                // url is reassigned only after presigning succeeds, so an exception here or from
                // the provider leaves the unsigned URL to be returned.
                OSSClient ossClient = mOssClientTokenProvider.getOssClient(endpoint);
                url = ossClient.presignConstrainedObjectURL(presignedUrlRequest);
            }
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 是否使用阿里云
     *
     * @return
     */
    public boolean beAliOss() {
        return StorageType.isAliOss(UsedStorageType);
    }

    /**
     * 是否使用七牛
     *
     * @return
     */
    public boolean beQiNiu() {
        return StorageType.isQiNiu(UsedStorageType);
    }


    /**
     * Implemented by the caller; receives the endpoint parsed from each URL, so clients can be
     * built per region.
     */
    public interface OssClientTokenProvider {
        OSSClient getOssClient(String endpoint);
    }
}
