package com.lanrovan.android.dijin.sdk;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * 容器启动器
 */
public class DiJinSDKLauncher implements SDKLauncher {

    /**
     * A new callback is created on each call. Only onStart does work, handing the start to
     * DiJinSDKManager; the other hooks do nothing.
     */
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {

            @Override
            public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                // 启动容器时需要调用DiJinSDKManager的onStart接口

                DiJinSDKManager.getInstance().onStart(application, hostInfoExtractor, hostInfoUpdater);
            }

            @Override
            public void onPostStart(Application application) {

            }

            @Override
            public void onUserLogon() {

            }

            @Override
            public void onUserLogout() {

            }

            public void onReset() {
            }

            public void onClearCache() {
            }

        };
    }

}
