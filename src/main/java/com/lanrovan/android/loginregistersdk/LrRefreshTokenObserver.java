package com.lanrovan.android.loginregistersdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells those who wait for a token refresh how it ended.
 */
public class LrRefreshTokenObserver {

    /** Hears how a token refresh ended. */
    public interface Listener {
        void onRefreshed(boolean success);
    }

    private static final LrRefreshTokenObserver INSTANCE = new LrRefreshTokenObserver();

    private final List<Listener> listeners = new ArrayList<>();

    public static LrRefreshTokenObserver getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifySuccess() {
        notifyAll(true);
    }

    public void notifyFailure() {
        notifyAll(false);
    }

    private void notifyAll(boolean success) {
        List<Listener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            listener.onRefreshed(success);
        }
    }
}
