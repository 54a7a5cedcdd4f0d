/*
 * Supplies STS credentials to the OSS SDK, fetching them from the app server and caching them in
 * memory and in shared preferences. getFederationToken makes a blocking, encrypted form POST and
 * decrypts the returned parameters. getValidFederationToken tries the memory cache, then the
 * persisted copy, then a new fetch. A token counts as expired five minutes before its stated
 * expiry. updateCachedToken and updateTokenReal fetch on a background thread guarded by the
 * updating flag, and the constructor starts one such refresh.
 */
package com.dorrerio.very.pet.nets;

import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.google.gson.JsonElement;
import com.dorrerio.very.pet.application.App;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.OssUploadParams;
import com.dorrerio.very.pet.utils.DeviceIdCreate;
import com.leo.afbaselibrary.nets.crypt.RSAEncrypt;
import com.leo.afbaselibrary.nets.entities.ResultEntity;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.utils.JniProvider;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CustomOssAuthCredentialsProvider extends OSSFederationCredentialProvider {
    /**
     * Volatile because the refresh thread writes it while upload and main threads read it.
     */
    private volatile OSSFederationToken mCachedToken;
    /**
     * True while a background refresh thread runs, so repeated calls start no second thread.
     */
    private volatile boolean updating;

    public CustomOssAuthCredentialsProvider() {
        updateCachedToken();
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            //拼接参数
            FormBody.Builder builder = new FormBody.Builder();
            // The same millisecond timestamp is sent twice: encrypted inside the data field and in
            // plain text.
            long timestamp = System.currentTimeMillis();
            Map<String, Object> data = new HashMap<>();
            data.put("timestamp", timestamp);
            // The JSON object holding only the timestamp is RSA-encrypted with a parameter from
            // JniProvider.
            builder.add("data", RSAEncrypt.encryptAndroid(JSON.toJSONString(data), JniProvider.getParam(App.getContext(), 2)));
            builder.add("timestamp", String.valueOf(timestamp));
            //包装成request请求对象
            OkHttpClient client = new OkHttpClient();

            Request.Builder request_builder = new Request.Builder()
                    .url(Net.local("https://api.app.example/restapi/common/ossUploadParams"))
                    .post(builder.build())
                    .addHeader("token", DataSharedPreferences.getToken())
                    .addHeader("AndroidDeviceId", DeviceIdCreate.getSoleID())
                    .addHeader("ApiVersion", String.valueOf(1));
            request_builder.addHeader("ticket", RSAEncrypt.encryptAndroid(JniProvider.getParam(App.getContext(), 1)
                    , JniProvider.getParam(App.getContext(), 2)));

            Request request = request_builder.build();

            // This call blocks the calling thread, which is why the main thread reaches it only
            // through the background refresh.
            Response response = client.newCall(request).execute();
            if (response.body() != null) {
                String resultContent = response.body().string();
                ResultEntity<JsonElement> result = AppContent.getInstance().getGson().fromJson(resultContent, ResultEntity.class);
                JsonElement resultObject = null;
                if (result != null) {
                    resultObject = result.getContent();
                }
                // The codes tell failures apart: 10000 for no body, 10001 for a bad status or
                // empty content, and 10002 for missing credentials after decryption. Each of
                // these, and any other exception, reaches the SDK as a ClientException.
                if (result == null || result.getStatus() != 200 || resultObject == null || resultObject.isJsonNull()) {
                    throw new ClientException(new ResultException(10001, "请求失败"));
                }
                // The content is an encrypted string. An empty one yields empty JSON, which Gson
                // parses to null and so ends in code 10002.
                String reJson = TextUtils.isEmpty(resultObject.getAsString()) ? "" : RSAEncrypt.decryptAndroid(resultObject.getAsString(), JniProvider.getParam(App.getContext(), 3));
                OssUploadParams responseEntity = AppContent.getInstance().getGson().fromJson(reJson, OssUploadParams.class);
                printLog(String.format("\toss token response \nexpireTime: %s", responseEntity != null ? responseEntity.getExpireTime() : null));
                if (responseEntity == null || responseEntity.isStsEmpty()) {
                    throw new ClientException(new ResultException(10002, "请求失败"));
                }
                // Persisting the token lets getValidFederationToken reuse it across restarts until
                // it nears expiry.
                DataSharedPreferences.saveStsInfo(responseEntity);
                return new OSSFederationToken(responseEntity.getAccessKeyId(), responseEntity.getAccessKeySecret(), responseEntity.getSecurityToken(), responseEntity.getExpireTime());
            } else {
                throw new ClientException(new ResultException(10000, "请求失败"));
            }
        } catch (Exception ex) {
            throw new ClientException(ex);
        }
    }

    @Override
    public OSSFederationToken getValidFederationToken() throws ClientException {
        // Lookup order: memory cache, then the persisted token, then a new token.
        if (isOssTokenInvalid(mCachedToken)) {
            if (mCachedToken != null) {
                OSSLog.logDebug("token expired! current time: " + DateUtil.getFixedSkewedTimeMillis() / 1000 + " token expired: " + mCachedToken.getExpiration());
            }
            OssUploadParams entity = DataSharedPreferences.getStsInfo();
            if (entity == null || entity.isStsEmpty()) {
                refreshCachedToken();
            } else {
                OSSFederationToken federationToken = new OSSFederationToken(entity.getAccessKeyId(), entity.getAccessKeySecret(), entity.getSecurityToken(), entity.getExpireTime());
                // A persisted token within five minutes of expiry is handled like a missing one.
                if (isOssTokenInvalid(federationToken)) {
                    refreshCachedToken();
                } else {
                    printLog("\toss token by service success!");
                    mCachedToken = federationToken;
                }
            }
        }
        return mCachedToken;
    }

    /**
     * Off the main thread (uploads and background signing) the new token is requested and waited
     * for. The main thread may make no request: there the refresh runs in the background, and the
     * old cached token, which may be null or expired, is returned meanwhile.
     */
    private void refreshCachedToken() throws ClientException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateCachedToken();
        } else {
            mCachedToken = getFederationToken();
        }
    }

    private boolean isOssTokenInvalid(OSSFederationToken token) {
        // Times are in seconds. With an expiration of 10000, the token counts as invalid once the
        // skewed clock passes 9700, that is 10000 minus 300; a null token is always invalid.
        return token == null || (DateUtil.getFixedSkewedTimeMillis() / 1000) > (token.getExpiration() - 5 * 60);
    }

    /**
     * Does nothing unless storage is set up for OSS, or while the cached token is still valid.
     */
    public void updateCachedToken() {
        if (!StorageUrlSignUtils.getInstance().beAliOss()) {
            return;
        }
        if (!isOssTokenInvalid(mCachedToken)) {
            return;
        }
        updateTokenReal();
    }

    /**
     * The lock plus this second validity check keep two callers that both saw an invalid token
     * from each starting a thread.
     */
    private synchronized void updateTokenReal() {
        if (!isOssTokenInvalid(mCachedToken))
            return;
        if (!updating) {
            updating = true;
            printLog(String.format("\toss token request start %s", Thread.currentThread().getName()));
            new Thread(() -> {
                try {
                    printLog(String.format("\toss token request start %s", Thread.currentThread().getName()));
                    OSSFederationToken federationToken = getFederationToken();
                    if (federationToken != null) {
                        mCachedToken = federationToken;
                        printLog("\toss token request end success!");
                    } else {
                        printLog("\toss token request end failed!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    printLog("\toss token request end error!", e);
                }
                // Cleared after success, null or error alike, so a later call can retry; a failed
                // fetch leaves the old token in place.
                updating = false;
            }).start();
        }
    }

    @Override
    public OSSFederationToken getCachedToken() {
        return mCachedToken;
    }

    private void printLog(String message) {
        printLog(message, null);
    }

    private void printLog(String message, Throwable throwable) {
        Logger.log(Logger.WARN, CustomOssAuthCredentialsProvider.class.getSimpleName(), message, throwable);
    }
}
