package com.lanrovan.android.bbs.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanrovan.android.bbs.sdk.utils.BBSPigeonUtils;

/**
 * Registered by the host app: gives each new React Native page of the community its listeners.
 */
public class BBSActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BBSPigeonUtils.registerReactNativeListeners(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
