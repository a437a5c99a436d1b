/*
 * Holds push settings, an enable flag plus an app id and key, that can only be set through the
 * nested Builder.
 */
package com.lanrovan.android.pushsdk;

import android.text.TextUtils;

import com.lanrovan.android.pushsdk.utils.Preconditions;

public class PushSDKConfig {

    /**
     * Static, so one value is shared by every config instance and can be changed without a
     * Builder.
     */
    static public boolean debugEnabled = false;

    /**
     * 是否启用个推
     */
    private boolean pushEnabled;

    /**
     * 是否已经设置个推App的id与key
     */
    private boolean appCredentialsSet;


    private String appId;

    private String appKey;

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isAppCredentialsSet() {
        return appCredentialsSet;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder {
        private PushSDKConfig config;

        public Builder() {
            config = new PushSDKConfig();
        }

        public Builder enablePush() {
            config.pushEnabled = true;
            return this;
        }

        /**
         * Throws through Preconditions when either value is null or empty.
         */
        public Builder setAppCredentials(String appId, String appKey) {
            config.appCredentialsSet = true;
            Preconditions.checkArgument(!TextUtils.isEmpty(appId), "appId must not be empty");
            Preconditions.checkArgument(!TextUtils.isEmpty(appKey), "appKey must not be empty");
            config.appId = appId;
            config.appKey = appKey;
            return this;
        }

        /**
         * Returns the same instance every time, so builder calls made after build also change
         * configs already returned.
         */
        public PushSDKConfig build() {
            return config;
        }
    }
}
