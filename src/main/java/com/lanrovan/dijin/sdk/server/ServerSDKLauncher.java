/*
 * Gives the host a lifecycle callback whose init first hands the Application and host accessors to
 * the ServerSDKManager singleton and then registers ServerReactModule with ReactPackageManager;
 * the launch, resume and pause hooks do nothing.
 */
package com.lanrovan.dijin.sdk.server;

import android.app.Application;

import com.lanrovan.android.rn.bridge.ReactPackageManager;
import com.lanrovan.dijin.sdk.server.rn.module.ServerReactModule;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class ServerSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                ServerSDKManager.getInstance().init(application, hostInfoExtractor, hostInfoUpdater);
                registerReactModules();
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

    private void registerReactModules() {
        // The class is passed rather than an instance, since ServerReactModule's constructor needs
        // a ReactApplicationContext that this launcher does not have.
        ReactPackageManager.register(ServerReactModule.class);
    }
}
