package com.alvovik.network.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alvovik.NetworkSDKManager;
import com.lanrovan.android.reduxpigeon.PigeonApplicationCallback;

public class NetworkUtils {

    /**
     * The activity on top, followed through the pigeon's activity callbacks (registered here
     * once the network SDK has its application); null when none is known.
     */
    public static Activity getTopActivity() {
        Application application = NetworkSDKManager.getInstance().getApplication();
        if (application != null) {
            PigeonApplicationCallback.getInstance().init(application);
        }
        return PigeonApplicationCallback.getInstance().getTopActivity();
    }

    public static Context getContext() {
        return NetworkSDKManager.getInstance().getApplication();
    }
}
