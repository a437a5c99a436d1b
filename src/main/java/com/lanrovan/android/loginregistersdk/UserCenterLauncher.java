package com.lanrovan.android.loginregistersdk;

import android.app.Application;

import com.lanrovan.android.SDKManager.sdk.ISdkInit;
import com.lanrovan.android.SDKManager.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * Starts the login SDK with the host: its init ("LoginRegisterSDK", run by the first route
 * called) reads back the user signed in before.
 */
public class UserCenterLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
                SDKManager.getInstance().register("LoginRegisterSDK", new ISdkInit() {
                    @Override
                    public void init() {
                        UserManager.getInstance().getUserInfo();
                    }
                }, false);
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
