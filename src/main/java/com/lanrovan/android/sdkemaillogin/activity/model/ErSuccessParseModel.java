/*
 * Looks up the store-info list for an email in the warehouse held by the ErStatusManager singleton
 * and returns whatever that lookup gives.
 */
package com.lanrovan.android.sdkemaillogin.activity.model;

import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;

import java.util.List;

public class ErSuccessParseModel {

    public List<EmailStatus.CreditCardStoreInfosBean> getCreditCardStoreInfos(String email) {
        return ErStatusManager.getInstance()
                .getWarehouse().getCreditCardStoreInfos(email);
    }
}
