/*
 * Initializes the message-center SDK when init() is invoked through ISdkInit, by building a new
 * MessageCenterParam and passing its config to MessageCenterSDK.Init.init.
 */
package com.lanrovan.android.providentfundandroidapp.messageCenter;

import com.lanrovan.android.SDKManager.sdk.ISdkInit;
import com.lanrovan.android.messagecentersdk.MessageCenterSDK;

public class MessageCenterSDKModule implements ISdkInit {
    @Override
    public void init() {
        MessageCenterParam param = new MessageCenterParam();
        MessageCenterSDK.Init.init(param.provideMessageItemConfig());
    }
}
