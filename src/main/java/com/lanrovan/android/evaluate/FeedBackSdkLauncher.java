/*
 * Hooks the feedback SDK into the host's SDK lifecycle: the host asks for a callback, and that
 * callback's init passes the Application and the host info extractor and updater on to the
 * FeedbackSdkManager singleton.
 */
package com.lanrovan.android.evaluate;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class FeedBackSdkLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // Returns a new callback object on each call. Launch, resume and pause are empty, so init
        // is the only step with an effect.
        return new SocialSecurityLoanSDKHostLifecycleCallback();
    }

    private class SocialSecurityLoanSDKHostLifecycleCallback implements HostLifecycleCallback{

        @Override
        public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            FeedbackSdkManager.getInstance().init(application,hostInfoExtractor,hostInfoUpdater);
        }

        @Override
        public void onLaunch(Application application) {}

        @Override
        public void onResume() {}

        @Override
        public void onPause() {}
    }

}
