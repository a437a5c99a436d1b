package com.lanrovan.android.zenlatec.app.view;

/**
 * Bank contact list screen with loading and empty states.
 */
public interface DAMBankContactView {

    void showContacts();

    void showEmpty();

    void showLoading();
}
