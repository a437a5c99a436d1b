/*
 * A lazily created singleton that stores the application and host info objects passed to start by
 * CitySDKLauncher, then registers the module's pigeons through CityPigeon. Only the application
 * has a getter, and it returns null until start runs. Each further start call stores the values
 * again and repeats registerPigeons.
 */
package com.alvovik.gjj.city;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.alvovik.gjj.city.pigeon.CityPigeon;

public class CitySDKManager {


    private CitySDKManager() {
    }

    public Application getApplication() {
        return application;
    }

    public static CitySDKManager getInstance() {
        // Double-checked locking on the volatile instance field, so racing first callers still
        // share one instance.
        if (instance == null) {
            synchronized (CitySDKManager.class) {
                if (instance == null) {
                    instance = new CitySDKManager();
                }
            }
        }

        return instance;
    }

    private static volatile CitySDKManager instance = null;


    public void start(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;

        initPigeon();
    }

    private HostInfoUpdater hostInfoUpdater;

    private HostInfoExtractor hostInfoExtractor;

    private Application application;

    private void initPigeon() {
        CityPigeon.registerPigeons();
    }
}
