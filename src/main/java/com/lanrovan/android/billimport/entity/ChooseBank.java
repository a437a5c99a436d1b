package com.lanrovan.android.billimport.entity;

import android.support.annotation.Keep;

/**
 * One bank of the choose-bank list; filled by Gson from /cd/bank/bankinfo/list.
 */
@Keep
public class ChooseBank {
    private long bankId;
    private String bankName;
    private String bankIcon;

    public long getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankIcon() {
        return bankIcon;
    }
}
