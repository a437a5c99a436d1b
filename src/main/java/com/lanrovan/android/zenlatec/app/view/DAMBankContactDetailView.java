package com.lanrovan.android.zenlatec.app.view;

import com.lanrovan.android.zenlatec.app.model.DAMBankContactDetailModel;

/**
 * Bank contact detail screen: name, phone/SMS and contact entries.
 */
public interface DAMBankContactDetailView {
    void showBankName(String name);

    void showTelAndSms(String tel, String sms);

    void showContact(DAMBankContactDetailModel.ContactBean bean);

    void showMessage(String message);
}
