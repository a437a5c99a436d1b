package com.lanrovan.lib.wacvolley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.HostMap;

/**
 * The request queues every SDK shares, made on first use from the host's application context:
 * the default queue, a secondary one for slow form posts and one for downloads and uploads. Their
 * urls go through {@link HostMap}, the host setting.
 */
public class VolleyTools {
    private static RequestQueue defaultQueue;
    private static RequestQueue secondaryQueue;
    private static RequestQueue heavyTrafficQueue;

    public static Context getContext() {
        return SDKManager.getInstance().getContext();
    }

    private static RequestQueue newQueue() {
        return Volley.newRequestQueue(getContext(), new HurlStack(HostMap.INSTANCE));
    }

    public static synchronized RequestQueue getDefaultRequestQueue() {
        if (defaultQueue == null) {
            defaultQueue = newQueue();
        }
        return defaultQueue;
    }

    public static RequestQueue getRequestQueue() {
        return getDefaultRequestQueue();
    }

    public static synchronized RequestQueue getSecondaryRequestQueue() {
        if (secondaryQueue == null) {
            secondaryQueue = newQueue();
        }
        return secondaryQueue;
    }

    public static synchronized RequestQueue getHeavyTrafficQueue() {
        if (heavyTrafficQueue == null) {
            heavyTrafficQueue = newQueue();
        }
        return heavyTrafficQueue;
    }
}
