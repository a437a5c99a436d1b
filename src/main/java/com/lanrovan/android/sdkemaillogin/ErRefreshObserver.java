/*
 * Holds one process-wide ErEmailRefreshImp in an eagerly created singleton. The import screens
 * take it to report a cancel and then set it back to null, so each cancel reaches it once.
 */
package com.lanrovan.android.sdkemaillogin;

import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;

public final class ErRefreshObserver {

    private static final ErRefreshObserver instance = new ErRefreshObserver();

    private ErRefreshObserver() {
    }

    public static ErRefreshObserver getInstance() {
        return instance;
    }

    private ErEmailRefreshImp listener;

    public ErEmailRefreshImp getListener() {
        return listener;
    }

    public void setListener(ErEmailRefreshImp listener) {
        this.listener = listener;
    }
}
