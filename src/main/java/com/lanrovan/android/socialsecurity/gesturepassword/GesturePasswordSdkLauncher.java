/*
 * Connects the host app's lifecycle to the gesture module through a callback object that the host
 * gets from this launcher.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class GesturePasswordSdkLauncher implements SDKLauncher {

    private class SocialSecurityLoanSDKHostLifecycleCallback implements HostLifecycleCallback {

        @Override
        public void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
            // Hands the host's application and info accessors to the singleton manager.
            GesturePasswordSdkManager.getInstance().init(application, extractor, updater);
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
        public void onLogin() {
            // A fresh login counts as verified, so a Verify request skips the gesture page.
            GesturePasswordSdkManager.getInstance().setVerified(true);

        }

        @Override
        public void onLogout() {
            // Logging out resets the stored failure count to zero.
            GesturePasswordUtil.setVerifyErrorTimes(0);
        }

    }

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // Each call returns a new callback instance, but they all act on the same singletons.
        return new SocialSecurityLoanSDKHostLifecycleCallback();
    }
}
