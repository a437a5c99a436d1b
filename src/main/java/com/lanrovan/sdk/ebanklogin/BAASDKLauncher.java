package com.lanrovan.sdk.ebanklogin;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * Starts the e-bank login module with the host's SDKs.
 */
public class BAASDKLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
                BAASDK.init();
            }

            @Override
            public void onLaunch(Application application) {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }
        };
    }
}
