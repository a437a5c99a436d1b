package com.lanrovan.android.pushsdk.data.source.remote;

import com.lanrovan.android.pushsdk.data.AppInfo;
import com.lanrovan.android.pushsdk.data.PushInfo;

/**
 * Body of msg/user/pushid: the push id, its channel, and the user and app version it belongs to.
 */
public class PushIdRequest {

    private final String pushId;
    private final int channelType;
    private final long userId;
    private final String appVersion;

    public PushIdRequest(PushInfo pushInfo, AppInfo appInfo) {
        this.pushId = pushInfo.getPushId();
        this.channelType = pushInfo.getChannelType();
        this.userId = appInfo.getUserId();
        this.appVersion = appInfo.getAppVersion();
    }
}
