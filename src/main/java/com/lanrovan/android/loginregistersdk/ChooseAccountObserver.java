package com.lanrovan.android.loginregistersdk;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

/**
 * The one listener of the choose-account page.
 */
public class ChooseAccountObserver {

    private static final ChooseAccountObserver INSTANCE = new ChooseAccountObserver();

    private IChooseAccountListener listener;

    public static ChooseAccountObserver getInstance() {
        return INSTANCE;
    }

    public void setListener(IChooseAccountListener listener) {
        this.listener = listener;
    }

    public void notifyChosen(LrAccountResp accountResp) {
        if (listener != null) {
            listener.onAccountChosen(accountResp);
        }
    }
}
