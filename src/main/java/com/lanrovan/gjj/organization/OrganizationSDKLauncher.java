/*
 * Gives the host a lifecycle callback whose login, logout, resume, pause and launch hooks do
 * nothing. Only init has an effect: it passes the application, extractor and updater to the
 * OrganizationSDKManager singleton, which stores them and registers the pigeon services.
 */
package com.lanrovan.gjj.organization;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class OrganizationSDKLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // A new anonymous callback is built on every call, so each caller gets its own instance.
        return new HostLifecycleCallback() {
            @Override
            public void onLogin() {
            }

            @Override
            public void onLogout() {

            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onLaunch(Application application) {

            }

            @Override
            public void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
                // 初始化自身sdk，并注册pigeon服务
                OrganizationSDKManager.getInstance().init(application, extractor, updater);
            }
        };
    }
}
