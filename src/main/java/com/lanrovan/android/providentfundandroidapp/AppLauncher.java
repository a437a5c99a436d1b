/*
 * Supplies the SDK framework with a host lifecycle callback that keeps the business-type cookie in
 * step with the session. The cookie is set during init, again after login and again after logout,
 * while onLaunch, onResume and onPause do nothing.
 */
package com.lanrovan.android.providentfundandroidapp;

import android.app.Application;

import com.lanrovan.android.providentfundandroidapp.util.AppUtil;
import com.lanrovan.android.providentfundandroidapp.util.CookieUtil;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

public class AppLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onLaunch(Application application) {
            }

            @Override
            public void init(Application application, HostInfoExtractor infoExtractor, HostInfoUpdater infoUpdater) {
                CookieUtil.setBizTypeCookie();
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            public void onLogin() {
                // On login the device info goes out before the cookie is reset. Its context comes
                // from the SDK manager singleton, not from the Application passed to init.
                AppUtil.submitDeviceInfo2(SDKManager.getInstance().getContext());
                CookieUtil.setBizTypeCookie();
            }

            public void onLogout() {
                CookieUtil.setBizTypeCookie();
            }
        };
    }

}
