package com.lanrovan.android.loginregistersdk;

/**
 * The one listener of how a token refresh ended.
 */
public class LrRefreshTokenObserver {

    /** Hears how a token refresh ended. */
    public interface Listener {
        void onRefreshed(boolean success);
    }

    private static final LrRefreshTokenObserver INSTANCE = new LrRefreshTokenObserver();

    private Listener listener;

    public static LrRefreshTokenObserver getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void notifySuccess() {
        if (listener != null) {
            listener.onRefreshed(true);
        }
    }

    public void notifyFailure() {
        if (listener != null) {
            listener.onRefreshed(false);
        }
    }
}
