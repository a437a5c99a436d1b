package com.lanrovan.lib.common.sdk;

import android.app.Application;

/**
 * 宿主生命周期回调，由 SDKManager 分发
 */
public interface HostLifecycleCallback {
    void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater);

    void onLaunch(Application application);

    void onResume();

    void onPause();
}
