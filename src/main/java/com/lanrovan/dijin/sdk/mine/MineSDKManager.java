/*
 * Lazily created, process-wide singleton that keeps the Application and the host extractor and
 * updater handed over by the launcher's init step.
 */
package com.lanrovan.dijin.sdk.mine;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public class MineSDKManager {

    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;

    private MineSDKManager() {

    }

    /**
     * Declared volatile so the double-checked locking in getInstance cannot publish a partly built
     * instance to another thread.
     */
    private static volatile MineSDKManager instance = null;

    public static MineSDKManager getInstance() {
        // The first check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (MineSDKManager.class) {
                if (instance == null) {
                    instance = new MineSDKManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call overwrites the earlier values, and null arguments are stored as given.
     */
    public void initHostInfo(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;
    }
}
