package com.jalvotra.financessdk.open;

/**
 * The host's user and app information that the SDK reads.
 */
public interface AppInfoExtract {
    boolean isLogged();

    String getUserId();

    String getPlatform();

    String getAppVersion();

    String getMarketCode();

    String getDeviceID();

    String getToken();

    String getRefreshToken();
}
