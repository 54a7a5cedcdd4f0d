/*
 * Read-only set of temporary storage credentials, with the endpoint and bucket. isStsEmpty tells
 * callers whether all three credential parts are present.
 */
package com.dorrerio.very.pet.entities;

import android.text.TextUtils;

/**
 * Short-lived object storage credentials; expireTime is in epoch seconds.
 */
public class OssUploadParams {
    private String endpoint;
    private String bucketName;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * The value is in seconds, so compare it with System.currentTimeMillis() / 1000, not with the
     * raw milliseconds.
     */
    private long expireTime;

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public boolean isStsEmpty() {
        // True if the key id, secret or token is null or empty; for example, a blank token alone
        // makes the set count as empty.
        return TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(securityToken);
    }
}
