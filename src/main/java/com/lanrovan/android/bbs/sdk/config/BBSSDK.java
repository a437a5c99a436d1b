package com.lanrovan.android.bbs.sdk.config;

import android.app.Application;

import com.lanrovan.android.bbs.sdk.utils.BBSPigeonUtils;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

/**
 * The community SDK's entry points, called by BBSSDKLauncher when the host starts.
 */
public class BBSSDK {

    /** Registers the React Native bridge handlers and the links the community opens. */
    public static void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        BBSPigeonUtils.registerAll();
        BBSLinkConfig.registerLinks();
    }

    public static void onPostStart() {
    }
}
