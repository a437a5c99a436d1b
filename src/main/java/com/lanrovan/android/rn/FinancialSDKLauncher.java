package com.lanrovan.android.rn;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * Host-facing launcher. Only the init stage does work: it hands the application and host info
 * objects to the FinancialSDKManager singleton. Create, start and stop do nothing.
 */
public class FinancialSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onHostCreate(Application application) {
            }

            @Override
            public void onHostInit(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                FinancialSDKManager.getInstance().init(application, hostInfoExtractor, hostInfoUpdater);
            }

            @Override
            public void onHostStart() {
            }

            @Override
            public void onHostStop() {
            }
        };
    }
}
