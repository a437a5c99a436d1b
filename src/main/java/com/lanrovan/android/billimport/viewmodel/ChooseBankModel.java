package com.lanrovan.android.billimport.viewmodel;

import com.lanrovan.android.billimport.entity.ChooseBank;
import com.lanrovan.android.billimport.entity.ChooseBankListEntity;
import com.lanrovan.android.billimport.utils.LocalStorage;
import com.lanrovan.android.billimport.utils.StrUtils;

import java.util.ArrayList;

/**
 * The choose-bank list as BillImportSDKManager and the choose-bank page cached it.
 */
public class ChooseBankModel {

    /** The cached banks; empty when nothing was cached yet. */
    public ArrayList<ChooseBank> getBanks() {
        String json = LocalStorage.getInstance().getString("choose_bank_list");
        ArrayList<ChooseBank> banks = StrUtils.isEmpty(json) ? null : new ChooseBankListEntity().fromJson(json).list;
        return banks == null ? new ArrayList<>() : banks;
    }
}
