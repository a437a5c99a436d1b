package com.lanrovan.sdk.ebanklogin;

/**
 * Holds the listener of the bank parse that a route started, until the parse screen reports
 * its outcome.
 */
public class BAAParseObserver {

    public interface BAAParseListener {
        void onParseEmpty();

        void onParseData(String data);

        void onParseFailed();

        /** The user left the login page before the parse finished. */
        void onCancel();
    }

    private static final BAAParseObserver instance = new BAAParseObserver();
    private BAAParseListener listener;

    public static BAAParseObserver getInstance() {
        return instance;
    }

    public BAAParseListener getListener() {
        return listener;
    }

    public void setListener(BAAParseListener listener) {
        this.listener = listener;
    }
}
