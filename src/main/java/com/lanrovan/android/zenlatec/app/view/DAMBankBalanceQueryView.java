package com.lanrovan.android.zenlatec.app.view;

import android.widget.EditText;

/**
 * Balance query screen contract: one input per query field, then the query goes out by SMS.
 */
public interface DAMBankBalanceQueryView {
    void clearInputItems();

    EditText addInputItem(String msg, boolean isShowDivider);

    void sendSms(String number, String smsbody);
}
