/*
 * Forwards store-info lookups for an email to its own ErSuccessParseModel, created with the
 * presenter, which reads them from the ErStatusManager warehouse.
 */
package com.lanrovan.android.sdkemaillogin.activity.presenter;

import com.lanrovan.android.sdkemaillogin.activity.model.ErSuccessParseModel;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;

import java.util.List;

public class ErSuccessParsePresenter {
    private ErSuccessParseModel model = new ErSuccessParseModel();

    public List<EmailStatus.CreditCardStoreInfosBean> getCreditCardStoreInfos(String key) {
        return model.getCreditCardStoreInfos(key);
    }
}
