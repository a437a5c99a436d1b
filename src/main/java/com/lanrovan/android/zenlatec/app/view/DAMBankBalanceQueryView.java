package com.lanrovan.android.zenlatec.app.view;

import android.widget.EditText;

/**
 * Balance query screen contract; inputs are looked up by key.
 */
public interface DAMBankBalanceQueryView {
    void clearInput();
    EditText findEditText(String key, boolean ignoreEmpty);
    void showBalance(String cardIdForAdd, String balance);
}
