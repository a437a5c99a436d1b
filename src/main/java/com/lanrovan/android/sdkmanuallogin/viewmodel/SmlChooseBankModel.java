/*
 * Supplies the bank picker's list in three ways: it reads a cached copy through SmlLoadUtils,
 * fetches a fresh one through SmlGetChooseBankList for a subscriber, and stores a raw string under
 * the key choose_bank_list.
 */
package com.lanrovan.android.sdkmanuallogin.viewmodel;

import com.lanrovan.android.sdkmanuallogin.SmlSubscriber;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBankListsEntity;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBanks;
import com.lanrovan.android.sdkmanuallogin.interactor.SmlGetChooseBankList;
import com.lanrovan.android.sdkmanuallogin.utils.SmlLoadUtils;
import com.lanrovan.android.sdkmanuallogin.utils.SmlLocalStorage;

import java.util.ArrayList;

public class SmlChooseBankModel {

    /**
     * Returns a new empty list when nothing is cached or the cached list is null or empty;
     * otherwise returns the entity's own list object.
     */
    public ArrayList<SmlChooseBanks> getCachedBankList() {
        SmlChooseBankListsEntity entity = SmlLoadUtils.loadBankList();
        return (entity == null || entity.list == null || entity.list.isEmpty()) ? new ArrayList<>() : entity.list;
    }

    public void fetchBankList(SmlSubscriber<SmlChooseBankListsEntity> subscriber) {
        new SmlGetChooseBankList().execute(subscriber);
    }

    public void saveBankList(String bank) {
        SmlLocalStorage.getInstance().saveString("choose_bank_list", bank);
    }
}
