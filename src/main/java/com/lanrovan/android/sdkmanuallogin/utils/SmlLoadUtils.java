package com.lanrovan.android.sdkmanuallogin.utils;

import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBankListsEntity;

/**
 * Reads back what SDKManualLoginSDK and the choose-bank page cached.
 */
public class SmlLoadUtils {

    /** The cached bank list, or null when nothing was cached yet. */
    public static SmlChooseBankListsEntity loadBankList() {
        String json = SmlLocalStorage.getInstance().getString("choose_bank_list");
        return SmlStrUtils.isEmpty(json) ? null : new SmlChooseBankListsEntity().fromJson(json);
    }
}
