/*
 * Starts the message-center SDK by building a MessageCenterParam and handing its config to
 * MessageCenterSDK.Init.
 */
package com.solberex.messageCenter;

import com.lanrovan.android.SDKManager.sdk.ISdkInit;
import com.lanrovan.android.messagecentersdk.MessageCenterSDK;

public class MessageCenterSDKModule implements ISdkInit{

    @Override
    public void init() {
        MessageCenterParam messageCenterParam = new MessageCenterParam();
        MessageCenterSDK.Init.a(messageCenterParam.getConfig());
    }
}
