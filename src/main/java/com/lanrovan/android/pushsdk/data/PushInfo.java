package com.lanrovan.android.pushsdk.data;

/**
 * A push channel's id for this device. The channel type is also the key under which the id is
 * kept, so each channel keeps only its latest id.
 */
public class PushInfo {

    public static final int CHANNEL_GETUI = 1;
    public static final int CHANNEL_MIPUSH = 2;

    private int channelType;
    private String pushId;

    public PushInfo(int channelType, String pushId) {
        this.channelType = channelType;
        this.pushId = pushId;
    }

    public int getKey() {
        return channelType;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getPushId() {
        return pushId;
    }

    @Override
    public String toString() {
        return "PushInfo{channelType=" + channelType + ", pushId='" + pushId + "'}";
    }
}
