/*
 * Process-wide holder for the module's shared state: host references set by init, an in-memory
 * verified flag for this session, and the wrapper of the gesture request now in progress. The
 * launcher, the router service and the activity all reach it through getInstance. So the service
 * stores the wrapper before starting the activity, and the activity reads it back to report
 * results.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public final class GesturePasswordSdkManager {

    private static GesturePasswordSdkManager instance;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;
    private Application application;
    private boolean verified;
    private GesturePasswordNeutronWrapper neutronWrapper;

    private GesturePasswordSdkManager() {
    }

    /**
     * Lazily created and synchronized, so concurrent first calls still get one instance.
     */
    public static synchronized GesturePasswordSdkManager getInstance() {
        if (instance == null) {
            instance = new GesturePasswordSdkManager();
        }
        return instance;
    }

    public void init(Application applicationInner, HostInfoExtractor extractor, HostInfoUpdater updater) {
        application = applicationInner;
        hostInfoExtractor = extractor;
        hostInfoUpdater = updater;
    }

    /**
     * Not persisted here; the flag goes back to false when the process restarts.
     */
    protected boolean isVerified() {
        return verified;
    }

    protected void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Only one request's wrapper is held at a time; a new request replaces the old one and
     * onDestroy sets it to null.
     */
    protected void setNeutronWrapper(GesturePasswordNeutronWrapper neutronWrapper) {
        this.neutronWrapper = neutronWrapper;
    }

    protected GesturePasswordNeutronWrapper getNeutronWrapper() {
        return neutronWrapper;
    }
}
