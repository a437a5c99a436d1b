/*
 * Lets callers share one ShbListener through a single instance that is created lazily.
 */
package com.lanrovan.android.sdkhuabeiimport.listener;

public class ShbObserver {
    private static ShbObserver instance;

    /**
     * Created on the first call, and the same object is returned after that. Each setListener call
     * replaces the listener held before.
     */
    public static ShbObserver getInstance() {
        if (null == instance) {
            instance = new ShbObserver();
        }
        return instance;
    }

    private ShbListener listener;

    public ShbListener getListener() {
        return listener;
    }

    public void setListener(ShbListener listener) {
        this.listener = listener;
    }
}
