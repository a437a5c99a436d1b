/*
 * User and app info provider that chooses between two sources on each call. An AppInfoExtract set
 * through setAppInfoExtract always wins. The host path answers only when that field is null and a
 * HostInfoExtractor is set. With neither set, isLogged returns false and every getter returns
 * null.
 */
package com.jalvotra.financessdk.wrap;

import com.jalvotra.financessdk.open.AppInfoExtract;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;

public class AppInfoExtractWrap implements AppInfoExtract {

    private AppInfoExtract appInfoExtract;
    private HostInfoExtractor hostInfoExtractor;

    /**
     * Setting a non-null AppInfoExtract moves every method off the host path; setting null moves
     * them back if a host extractor is present.
     */
    public void setAppInfoExtract(AppInfoExtract target) {
        this.appInfoExtract = target;
    }

    public void setHostInfoExtractor(HostInfoExtractor infoExtractor) {
        this.hostInfoExtractor = infoExtractor;
    }

    @Override
    public boolean isLogged() {
        boolean isLogged;
        if (appInfoExtract == null && hostInfoExtractor != null) {
            isLogged = hostInfoExtractor.isLogged();
        } else {
            // With neither source set, the short-circuit returns false without calling anything.
            isLogged = appInfoExtract != null && appInfoExtract.isLogged();
        }

        return isLogged;
    }

    @Override
    public String getUserId() {
        String uuid;
        if (appInfoExtract == null && hostInfoExtractor != null) {
            // On the host path, the user id is the extractor's user UUID.
            uuid = hostInfoExtractor.getUserUUID();
        } else {
            uuid = appInfoExtract != null ? appInfoExtract.getUserId() : null;
        }

        return uuid;
    }

    @Override
    public String getPlatform() {
        String platform;
        if (appInfoExtract == null && hostInfoExtractor != null) {
            // On the host path, platform, app version, market code and device id are read from the
            // SDKManager singleton, not from the host extractor, which only has to be non-null;
            // String.valueOf turns the platform value into text.
            platform = String.valueOf(SDKManager.getInstance().getPlatform());
        } else {
            platform = appInfoExtract != null ? appInfoExtract.getPlatform() : null;
        }

        return platform;
    }

    @Override
    public String getAppVersion() {
        String appVersion;
        if (appInfoExtract == null && hostInfoExtractor != null) {
            appVersion = SDKManager.getInstance().getAppVersion();
        } else {
            appVersion = appInfoExtract != null ? appInfoExtract.getAppVersion() : null;
        }
        return appVersion;
    }

    @Override
    public String getMarketCode() {
        String marketCode;
        if (appInfoExtract == null && hostInfoExtractor != null) {
            marketCode = SDKManager.getInstance().getMarketCode();
        } else {
            marketCode = appInfoExtract != null ? appInfoExtract.getMarketCode() : null;
        }

        return marketCode;
    }

    @Override
    public String getDeviceID() {
        String deviceId;
        if (appInfoExtract == null && hostInfoExtractor != null) {
            deviceId = SDKManager.getInstance().getDeviceId();
        } else {
            deviceId = appInfoExtract != null ? appInfoExtract.getDeviceID() : null;
        }

        return deviceId;
    }

    @Override
    public String getToken() {
        String token;
        if (appInfoExtract == null && hostInfoExtractor != null) {
            token = hostInfoExtractor.getToken();
        } else {
            token = appInfoExtract != null ? appInfoExtract.getToken() : null;
        }
        return token;
    }

    @Override
    public String getRefreshToken() {
        String reToken;
        if (appInfoExtract == null && hostInfoExtractor != null) {
            // On the host path, the refresh token comes from getReToken.
            reToken = hostInfoExtractor.getReToken();
        } else {
            reToken = appInfoExtract != null ? appInfoExtract.getRefreshToken() : null;
        }
        return reToken;
    }

}
