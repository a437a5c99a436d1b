/*
 * Process-wide singleton that holds one SmlListener and one SmlChooseBankListener, so code that
 * sets a listener and code that reads it share the same reference. Each setter replaces the
 * previous value.
 */
package com.lanrovan.android.sdkmanuallogin.listener;

public final class SmlObserver {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final SmlObserver instance = new SmlObserver();

    public static SmlObserver getInstance() {
        return instance;
    }

    /**
     * Both fields stay null until their setters are called, so callers of the getters must allow
     * for null.
     */
    private SmlListener listener;
    private SmlChooseBankListener chooseBankListener;

    private SmlObserver() {
    }

    public SmlListener getListener() {
        return listener;
    }

    public SmlChooseBankListener getChooseBankListener() {
        return chooseBankListener;
    }

    public void setListener(SmlListener smListener) {
        this.listener = smListener;

    }

    public void setChooseBankListener(SmlChooseBankListener smChooseBankListener) {
        this.chooseBankListener = smChooseBankListener;
    }
}
