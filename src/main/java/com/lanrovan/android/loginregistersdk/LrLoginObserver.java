package com.lanrovan.android.loginregistersdk;

/**
 * The one listener of the login page's result.
 */
public class LrLoginObserver {

    private static final LrLoginObserver INSTANCE = new LrLoginObserver();

    private ILoginListener listener;

    public static LrLoginObserver getInstance() {
        return INSTANCE;
    }

    public void setListener(ILoginListener listener) {
        this.listener = listener;
    }

    public void notifySuccess() {
        if (listener != null) {
            listener.onLoginSuccess();
        }
    }

    public void notifyCancel() {
        if (listener != null) {
            listener.onLoginCancel();
        }
    }
}
