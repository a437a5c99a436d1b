package com.lanrovan.android.thunder;

import android.app.Application;

/**
 * The download SDK: files are fetched on the shared heavy-traffic Volley queue.
 */
public class ThunderSDK {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
