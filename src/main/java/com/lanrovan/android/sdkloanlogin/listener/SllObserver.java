/*
 * Keeps one process-wide holder for an SllListener and an SllChooseLoanListener, so code that sets
 * a listener and code that later reads it meet through getInstance. Each setter replaces the
 * earlier value, and the getters return null until a value is set.
 */
package com.lanrovan.android.sdkloanlogin.listener;

public final class SllObserver {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final SllObserver instance = new SllObserver();

    public static SllObserver getInstance() {
        return instance;
    }

    private SllObserver() {
    }

    private SllListener listener;

    private SllChooseLoanListener chooseLoanListener;


    public SllListener getListener() {
        return listener;
    }

    public SllChooseLoanListener getChooseLoanListener() {
        return chooseLoanListener;
    }

    public void setListener(SllListener listener) {
        this.listener = listener;
    }

    public void setChooseLoanListener(SllChooseLoanListener chooseLoanListener) {
        this.chooseLoanListener = chooseLoanListener;
    }
}
