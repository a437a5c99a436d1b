/*
 * A lazily created singleton that stores the host application, info extractor and updater passed
 * to init. It also uses the extractor's debug flag to switch both logging and HostConfig between
 * debug and release hosts.
 */
package com.lanrovan.android.socialsecurity.support;

import android.app.Application;

import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public class SocialSecuritySupportSDKManager {

    private static SocialSecuritySupportSDKManager instance;
    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;

    private SocialSecuritySupportSDKManager() {
    }

    /**
     * Synchronized so that two threads calling this together for the first time get the same
     * instance.
     */
    public static synchronized SocialSecuritySupportSDKManager getInstance() {
        if (instance == null) {
            instance = new SocialSecuritySupportSDKManager();
        }
        return instance;
    }

    /**
     * A null hostInfoExtractor throws NullPointerException here, after all three fields have
     * already been assigned.
     */
    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;

        Log.enabled = hostInfoExtractor.isDebugMode();
        // This flips every HostConfig host getter between its debug and release address sets for
        // the whole process.
        HostConfig.setDevMode(hostInfoExtractor.isDebugMode());
    }

    public HostInfoExtractor getHostInfoExtractor() {
        return hostInfoExtractor;
    }
}
