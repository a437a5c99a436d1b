/*
 * Plugs this module into the host's SDK lifecycle. The callback's init hands the host's
 * application and info objects to the SocialSecuritySupportSDKManager singleton. Its logon and
 * logout hooks emit LoginSuccessed and LogoutSuccessed device events with no payload, while the
 * resume, pause and launch hooks do nothing.
 */
package com.lanrovan.android.socialsecurity.support;

import android.app.Application;

import com.lanrovan.android.socialsecurity.support.utils.DeviceEventUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class SocialSecuritySupportSDKLauncher implements SDKLauncher {

    private static final String TAG = SocialSecuritySupportSDKLauncher.class.getName();

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // A new callback is built on each call; it holds no state, so separate instances behave
        // alike.
        return new SocialSecurityServiceHostLifecycleCallback();
    }

    private class SocialSecurityServiceHostLifecycleCallback implements HostLifecycleCallback {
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
        public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            // This must run before anything reads host info from the manager, whose fields stay
            // null until then.
            SocialSecuritySupportSDKManager.getInstance().init(application, hostInfoExtractor, hostInfoUpdater);
        }

        @Override
        public void onUserLogon() {
            Log.debug(TAG, "HostLifecycleCallback.onUserLogon()");
            DeviceEventUtil.sendEvent("LoginSuccessed", null);
        }

        @Override
        public void onUserLogout() {
            Log.debug(TAG, "HostLifecycleCallback.onUserLogout()");
            DeviceEventUtil.sendEvent("LogoutSuccessed", null);
        }
    }
}
