package com.lanrovan.android.sdkmanuallogin.listener;

/**
 * Told when a card was saved after its bank was chosen, or the choice was cancelled.
 */
public interface SmlChooseBankListener {
    void onCancel();

    void onSuccess();
}
