package com.lanrovan.android.messagecentersdk;

import android.content.Context;

import com.lanrovan.android.messagecentersdk.remote.MessageRemote;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The message centre's settings from the host (see MessageCenterSDK.Init).
 */
public class MessageCenterSDK {

    private static MessageItemConfig sConfig = new MessageItemConfig.Builder().build();

    static void setConfig(MessageItemConfig config) {
        sConfig = config;
    }

    public static MessageItemConfig getConfig() {
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().initSdk("MessageCenterSDK");
        return sConfig;
    }

    public static Context getContext() {
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().initSdk("MessageCenterSDK");
        return SDKManager.getInstance().getContext();
    }

    /**
     * The message centre's entry for the host's module (MessageCenterSDKModule): takes the config the
     * host provides and points the server calls at its URL.
     */
    public static class Init {

        public static void init(MessageItemConfig config) {
            MessageCenterSDK.setConfig(config);
            if (config.getUrl() != null) {
                MessageRemote.setBaseUrl(config.getUrl());
            }
        }
    }
}
