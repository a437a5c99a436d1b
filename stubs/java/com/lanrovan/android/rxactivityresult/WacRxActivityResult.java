package com.lanrovan.android.rxactivityresult;

import android.app.Application;

/**
 * Stand-in for the in-house RxActivityResult wrapper (com.lanrovan.android.rxactivityresult, not
 * served by any registry): its init hook. The RxActivityResult stand-in (rx_activity_result)
 * starts each request through a headless fragment of the calling activity, so it needs nothing
 * from the application; init only keeps it.
 */
public final class WacRxActivityResult {
    private static Application application;

    private WacRxActivityResult() {
    }

    public static void init(Application app) {
        application = app;
    }
}
