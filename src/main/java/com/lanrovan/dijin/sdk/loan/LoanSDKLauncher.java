package com.lanrovan.dijin.sdk.loan;

import android.app.Application;

import com.lanrovan.android.rn.bridge.ReactPackageManager;
import com.lanrovan.dijin.sdk.loan.rn.module.IDCardScanModule;
import com.lanrovan.dijin.sdk.loan.rn.module.LivenessNoteModule;
import com.lanrovan.dijin.sdk.loan.rn.module.LoanReactModule;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * Host-facing entry point of the loan SDK: registers its React Native modules (ID-card scan, face
 * liveness and the loan module).
 */
public class LoanSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                ReactPackageManager.register(LoanReactModule.class);
                ReactPackageManager.register(IDCardScanModule.class);
                ReactPackageManager.register(LivenessNoteModule.class);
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
