/*
 * Plugs the login module into the host's SDK lifecycle. On init, the returned callback hands the
 * host's application and info objects to LoginSDKManager, which then registers its message
 * listeners. The remaining hooks only log or do nothing.
 */
package com.lanrovan.dijin.login;

import android.app.Application;
import android.util.Log;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class LoginSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // A new callback object is built on every call.
        return new HostLifecycleCallback() {

            @Override
            public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater updater) {
                // 宿主暴露的信息放入这里
                LoginSDKManager.getInstance().init(application, hostInfoExtractor, updater);
                // Runs only after the manager has been initialised; its body is empty.
                onHostReady();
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
            public void onUserLogon() {
                Log.v("WjfUtils", "onUserLogon");
            }

            @Override
            public void onUserLogout() {
                Log.v("WjfUtils", "onUserLogout");
            }
        };
    }

    private void onHostReady() {
    }
}
