package com.lanrovan.android.pushsdk;

import com.lanrovan.android.pushsdk.utils.Preconditions;

/**
 * Entry of the push SDK: the host hands in its config once; the push channels register when the
 * first activity is created (see ActivityLifecycleController).
 */
public class PushSDK {

    private static PushSDKConfig sConfig = new PushSDKConfig();

    public static void init(PushSDKConfig config) {
        sConfig = Preconditions.checkNotNull(config, "config must not be null");
    }

    public static PushSDKConfig getConfig() {
        return sConfig;
    }
}
