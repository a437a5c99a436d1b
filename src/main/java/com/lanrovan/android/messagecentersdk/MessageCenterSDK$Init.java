package com.lanrovan.android.messagecentersdk;

import com.lanrovan.android.messagecentersdk.remote.MessageRemote;

/**
 * The message centre's entry for the host's module (MessageCenterSDKModule): takes the config the
 * host provides and points the server calls at its URL.
 */
public class MessageCenterSDK$Init {

    public static void init(MessageItemConfig config) {
        MessageCenterSDK.setConfig(config);
        if (config.getUrl() != null) {
            MessageRemote.setBaseUrl(config.getUrl());
        }
    }
}
