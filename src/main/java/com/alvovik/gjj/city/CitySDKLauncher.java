/*
 * Connects the host app's lifecycle to the city module. The returned callback ignores resume,
 * pause and launch. Only init does work: it hands the application and host info helpers to the
 * CitySDKManager singleton, which also starts pigeon registration.
 */
package com.alvovik.gjj.city;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class CitySDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onLaunch(Application application) {

            }

            @Override
            public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                CitySDKManager.getInstance().start(application, hostInfoExtractor, hostInfoUpdater);
            }
        };
    }
}
