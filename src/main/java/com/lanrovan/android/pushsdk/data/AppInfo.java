package com.lanrovan.android.pushsdk.data;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The host facts a push id is bound to on the server: the user and the app version.
 */
public class AppInfo {

    private long userId;
    private String appVersion;

    public static AppInfo fromHost() {
        AppInfo info = new AppInfo();
        info.userId = SDKManager.getInstance().getExtractor().getUserId();
        info.appVersion = SDKManager.getInstance().getAppVersion();
        return info;
    }

    public long getUserId() {
        return userId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean sameAs(AppInfo other) {
        return other != null && other.userId == userId
                && (appVersion == null ? other.appVersion == null : appVersion.equals(other.appVersion));
    }
}
