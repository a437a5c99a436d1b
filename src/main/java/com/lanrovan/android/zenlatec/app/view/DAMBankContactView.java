package com.lanrovan.android.zenlatec.app.view;

/**
 * Bank contact list screen with its loading state.
 */
public interface DAMBankContactView {

    void showBanks();

    void showLoading();

    void hideLoading();
}
