/*
 * Adapts the host's lifecycle to BBSSDK. init forwards the application and the host info extractor
 * and updater to BBSSDK.onStart, and onLaunch calls BBSSDK.onPostStart. resume and pause are
 * ignored. Each call to getHostLifecycleCallback returns a new callback object.
 */
package com.lanrovan.android.bbs.sdk.config;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * 该类实现SDKLauncher接口，将宿主的启动回调转交给BBSSDK
 */

public class BBSSDKLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                BBSSDK.onStart(application, hostInfoExtractor, hostInfoUpdater);
            }

            @Override
            public void onLaunch(Application application) {
                // The application argument is not passed on, since BBSSDK.onPostStart takes no
                // parameters.
                BBSSDK.onPostStart();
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
