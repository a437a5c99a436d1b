package com.lanrovan.android.billimport.viewmodel;

import android.databinding.BaseObservable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.billimport.BIConstants;
import com.lanrovan.android.billimport.entity.CreditNetBank;
import com.lanrovan.android.billimport.entity.ImportBankListEntity;
import com.lanrovan.android.billimport.utils.LocalStorage;
import com.lanrovan.android.billimport.utils.ResUtils;
import com.lanrovan.android.billimport.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One e-bank row of the import page.
 */
public class BankViewModel extends BaseObservable {
    public long bankId;
    public String bankName;
    public String bankIconUrl;
    public int bankIconRes;

    public BankViewModel(CreditNetBank bank) {
        bankId = bank.getBankId();
        bankName = bank.getBankName();
        bankIconUrl = bank.getBankIcon();
        bankIconRes = ResUtils.getBankIconRes(bankId);
    }

    public static List<BankViewModel> fromEntity(ImportBankListEntity entity) {
        List<BankViewModel> list = new ArrayList<>();
        if (entity != null && entity.list != null) {
            for (CreditNetBank bank : entity.list) {
                list.add(new BankViewModel(bank));
            }
        }
        return list;
    }

    /** The e-bank list that BillImportSDKManager cached; empty before the first answer. */
    public static List<BankViewModel> getDefaultList() {
        ImportBankListEntity entity = new ImportBankListEntity();
        String json = LocalStorage.getInstance().getString(BIConstants.LOCAL_STORE_IMPORT_BANK_LIST);
        if (!StrUtils.isEmpty(json)) {
            entity.list = new Gson().fromJson(json, new TypeToken<List<CreditNetBank>>() {
            }.getType());
        }
        return fromEntity(entity);
    }
}
