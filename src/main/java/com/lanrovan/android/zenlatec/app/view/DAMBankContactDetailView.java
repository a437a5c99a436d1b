package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.model.DAMBankContactDetailModel;

/**
 * Contact detail screen of one bank: its title, and dialing, SMS or the balance query for a row.
 */
public interface DAMBankContactDetailView {

    void showTitle(String title);

    void sendSms(String number, String msg);

    void openBalanceQuery(DAMBankContactDetailModel.ContactBean bean);

    void dialTel(String number);
}
