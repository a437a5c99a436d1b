package com.lanrovan.android.billimport.entity;

import android.support.annotation.Keep;

/**
 * One bank of the e-bank import list (/cd/banner/netbanklist).
 */
@Keep
public class CreditNetBank {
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
