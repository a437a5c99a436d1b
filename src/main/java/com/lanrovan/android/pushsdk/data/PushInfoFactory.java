package com.lanrovan.android.pushsdk.data;

/**
 * Makes the PushInfo of each push channel.
 */
public class PushInfoFactory {

    public static PushInfo createGeTuiPushInfo(String clientId) {
        return new PushInfo(PushInfo.CHANNEL_GETUI, clientId);
    }

    public static PushInfo createMiPushInfo(String regId) {
        return new PushInfo(PushInfo.CHANNEL_MIPUSH, regId);
    }
}
