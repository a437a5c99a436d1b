package com.lanrovan.android.pushsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Registers the push channels that PushSDK's config enables when the host's first activity is
 * created: Getui when push is enabled, Xiaomi push when its app id and key are set.
 */
class ActivityLifecycleController implements Application.ActivityLifecycleCallbacks {

    private boolean registered;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (registered) {
            return;
        }
        registered = true;
        PushSDKConfig config = PushSDK.getConfig();
        if (config.isPushEnabled()) {
            PushManager.getInstance().initialize(activity.getApplicationContext());
        }
        if (config.isAppCredentialsSet()) {
            MiPushClient.registerPush(activity.getApplicationContext(), config.getAppId(), config.getAppKey());
        }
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
