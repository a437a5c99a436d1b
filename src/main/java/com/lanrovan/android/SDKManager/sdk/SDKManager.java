/*
 * Process-wide registry that holds the application, the host info extractor and updater passed to
 * init, and a table of SDK initializers keyed by name. register stores an initializer and may
 * start it at once, and initSdk runs each name's initializer at most once, tracked in
 * sdkInitStates, then notifies the lifecycle callbacks. markInitialized records a name as done
 * without running anything, so a later initSdk for that name does nothing. The map updates in
 * register, initSdk and markInitialized all run under the shared lock.
 */
package com.lanrovan.android.SDKManager.sdk;

import android.app.Application;
import android.content.Context;

import com.lanrovan.android.SDKManager.compiler.annotation.BypassSystem;
import com.lanrovan.android.SDKManager.data.HostInfoExtractor;
import com.lanrovan.android.SDKManager.data.HostInfoUpdater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@BypassSystem
public class SDKManager {
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static final SDKManager instance = new SDKManager();
    private static final HashSet<HostLifecycleCallback> globalCallbacks = new HashSet<>();
    public HashMap<String, ISdkInit> sdkInits = new HashMap<>();
    public HashMap<String, Boolean> sdkInitStates = new HashMap<>();
    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;
    private HashSet<HostLifecycleCallback> callbacks = new HashSet<>();
    private Map<String, List<HostLifecycleCallback>> sdkCallbacks = new HashMap<>();
    private List<String> packageNames = new ArrayList<>();
    /**
     * Zero-length array used only as a monitor. register writes sdkInits under it.
     */
    private byte[] lock = new byte[0];

    private SDKManager() {
    }

    public static SDKManager getInstance() {
        return instance;
    }

    /**
     * Only stores the references, so getContext returns null until this has been called.
     */
    public void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
        this.application = application;
        this.hostInfoExtractor = extractor;
        this.hostInfoUpdater = updater;
    }

    /**
     * Duplicates are kept, and getPackageNames hands out this same list, so callers see and can
     * change it.
     */
    public void addPackageName(String packagename) {
        packageNames.add(packagename);
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    public Context getContext() {
        return application;
    }

    public void register(String sdkName, ISdkInit sdkInit, boolean immediately) {
        synchronized (lock) {
            sdkInits.put(sdkName, sdkInit);
        }
        // Runs after the lock is released, so storing and initializing are two separate locked
        // steps.
        if (immediately)
            initSdk(sdkName);
    }

    public void initSdk(String sdkName) {
        synchronized (lock) {
            Boolean isInit = sdkInitStates.get(sdkName);
            if (isInit == null || !isInit) {
                // The flag is set before the lookup and before init runs, so a name with no
                // initializer yet, or one whose init throws, stays marked and a later call runs
                // nothing.
                sdkInitStates.put(sdkName, true);
                ISdkInit iSdkInit = sdkInits.get(sdkName);
                if (iSdkInit != null) {
                    sdkInits.get(sdkName).init();
                    // Runs while the lock is still held, so every callback executes inside it.
                    notifyCallbacks(sdkName);
                }
            }
        }
    }

    public void markInitialized(String sdkName) {
        synchronized (lock) {
            Boolean isInit = sdkInitStates.get(sdkName);
            if (isInit == null || !isInit) {
                sdkInitStates.put(sdkName, true);
            }
        }
    }

    public void notifyCallbacks(String sdkname) {
        List<HostLifecycleCallback> hostLifecycleCallbacks = sdkCallbacks.get(sdkname);
        if (null != hostLifecycleCallbacks && !hostLifecycleCallbacks.isEmpty()) {
            for (HostLifecycleCallback hostLifecycleCallback : hostLifecycleCallbacks) {
                hostLifecycleCallback.onSdkInitialized();
            }
        }

        for (HostLifecycleCallback hostLifecycleCallback : callbacks) {
            hostLifecycleCallback.onSdkInitialized();
        }
    }
}
