package com.lanrovan.android.loginregistersdk;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

/**
 * Hears which account was picked on the choose-account page (null: none could be read).
 */
public interface IChooseAccountListener {
    void onAccountChosen(LrAccountResp accountResp);
}
