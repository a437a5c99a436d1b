/*
 * Entry point the host uses to start this SDK: the callback it hands out forwards host
 * initialization to the BaseSDKManager singleton and ignores launch, resume and pause events.
 */
package com.lanrovan.dijin.base;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class BaseSDKLauncher implements SDKLauncher {


    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // A new anonymous callback is built on every call; it keeps no state of its own, so
        // separate instances behave the same.
        return new HostLifecycleCallback() {
            @Override
            public void init(Application application, HostInfoExtractor infoExtractor, HostInfoUpdater infoUpdater) {
                // Host objects are passed straight through, so all setup happens inside
                // BaseSDKManager.init.
                BaseSDKManager.getInstance().init(application, infoExtractor, infoUpdater);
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
