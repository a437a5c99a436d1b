/*
 * A lazily created, process-wide singleton that keeps the application and host info objects handed
 * over by NetworkSDKLauncher, so other code can read them through its getters. Both getters return
 * null until start has run. A later start call replaces the stored values.
 */
package com.alvovik;

import android.app.Application;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public class NetworkSDKManager {

    private volatile static NetworkSDKManager instance = null;

    private NetworkSDKManager() {
    }

    public static NetworkSDKManager getInstance() {
        // This is double-checked locking. The volatile field makes a fully built instance visible
        // to other threads, and the second check inside the lock stops two racing callers from
        // each creating one.
        if (instance == null) {
            synchronized (NetworkSDKManager.class) {
                if (instance == null) {
                    instance = new NetworkSDKManager();
                }
            }
        }

        return instance;
    }


    private Application application;

    private HostInfoUpdater hostInfoUpdater;

    private HostInfoExtractor hostInfoExtractor;

    public void start(Application application, HostInfoExtractor hostInfoExtractor,
                      HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;

        Log.d("Network", "NetworkSDKManager-start");
    }

    public Application getApplication() {
        return application;
    }

    public HostInfoExtractor getHostInfoExtractor() {
        return hostInfoExtractor;
    }
}
