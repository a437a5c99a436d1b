/*
 * Keeps one process-wide instance that stores the Application, host info extractor and updater
 * passed to init, then triggers pigeon registration. Callers must get the instance and call init
 * before getApplication returns anything but null.
 */
package com.lanrovan.gjj.organization;

import android.app.Application;

import com.lanrovan.gjj.organization.pigeon.OrganizationPigeon;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public class OrganizationSDKManager {
    private volatile static OrganizationSDKManager instance = null;
    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;

    public Application getApplication() {
        return application;
    }

    private OrganizationSDKManager() {
    }

    public static OrganizationSDKManager getInstance() {
        // Double-checked locking: the field is volatile, so another thread never sees a partly
        // built instance, and the lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (OrganizationSDKManager.class) {
                if (instance == null) {
                    instance = new OrganizationSDKManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
        this.application = application;
        this.hostInfoExtractor = extractor;
        this.hostInfoUpdater = updater;
        initPigeon();
    }

    private void initPigeon() {
        OrganizationPigeon.registerPigeons();
    }

}
