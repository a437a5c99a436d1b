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

    /**
     * 用户登录后，由 SDKManager 分发；onUserLogon 是它的另一个名字
     */
    default void onLogin() {
        onUserLogon();
    }

    /**
     * 用户退出后，由 SDKManager 分发；onUserLogout 是它的另一个名字
     */
    default void onLogout() {
        onUserLogout();
    }

    default void onUserLogon() {
    }

    default void onUserLogout() {
    }
}
