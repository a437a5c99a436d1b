package com.lanrovan.android.pushsdk.data;

import java.util.HashMap;

/**
 * What the push SDK keeps on the device: the host facts last sent and each channel's push id.
 */
public class SdkInfo {

    private AppInfo appInfo;
    private HashMap<Integer, PushInfo> pushInfos = new HashMap<>();

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public HashMap<Integer, PushInfo> getPushInfos() {
        return pushInfos;
    }
}
