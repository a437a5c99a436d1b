package com.lanrovan.android.neutronbridge;

import android.app.Application;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * 统跳的启动器：App 启动时开始定时拉取路由表
 */
public class NeutronBridgeLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
            }

            @Override
            public void onLaunch(Application application) {
                NeutronManage.getInstance().init();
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
