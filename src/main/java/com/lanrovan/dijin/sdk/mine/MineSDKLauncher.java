/*
 * Supplies the host with a lifecycle callback. Its init step stores the host objects in the
 * MineSDKManager singleton, registers the React Native package for this module, and registers the
 * pigeon listeners for the feedback red flag. The onLaunch, onResume and onPause steps do nothing.
 */
package com.lanrovan.dijin.sdk.mine;

import android.app.Application;

import com.lanrovan.android.rn.bridge.ReactPackageManager;
import com.lanrovan.dijin.sdk.mine.rn.NativeDispatchPackage;
import com.lanrovan.dijin.sdk.mine.util.MinePigeonRegisterManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class MineSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onLaunch(Application application) {

            }

            @Override
            public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                MineSDKManager.getInstance().initHostInfo(application, hostInfoExtractor, hostInfoUpdater);
                registerReactPackages();
                MinePigeonRegisterManager.registerPigeonListeners();
            }

            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }
        };
    }

    /**
     * Adds NativeDispatchPackage to the shared ReactPackageManager registry.
     */
    private void registerReactPackages() {
        ReactPackageManager.register(new NativeDispatchPackage());
    }
}
