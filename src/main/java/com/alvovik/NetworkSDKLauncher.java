/*
 * Connects the host app's lifecycle to the network module. The returned callback ignores resume,
 * pause and launch. Only init does work: it passes the application and the host info helpers on to
 * the NetworkSDKManager singleton.
 */
package com.alvovik;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class NetworkSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // A new callback object is built on each call, but every one forwards init to the same
        // singleton.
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
                NetworkSDKManager.getInstance().start(application, hostInfoExtractor, hostInfoUpdater);
            }
        };
    }
}
