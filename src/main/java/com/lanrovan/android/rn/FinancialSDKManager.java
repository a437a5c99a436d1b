/*
 * Process-wide singleton that stores the application and host info objects handed over by init.
 * Only the extractor can be read back, and it is null until init runs.
 */
package com.lanrovan.android.rn;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public class FinancialSDKManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FinancialSDKManager instance = null;

    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;

    public HostInfoExtractor getHostInfoExtractor() {
        return hostInfoExtractor;
    }

    private FinancialSDKManager() {
    }

    public static FinancialSDKManager getInstance() {
        if (instance == null) {
            synchronized (FinancialSDKManager.class) {
                if (instance == null) {
                    instance = new FinancialSDKManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call overwrites all three fields, so the last init wins.
     */
    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;
    }
}
