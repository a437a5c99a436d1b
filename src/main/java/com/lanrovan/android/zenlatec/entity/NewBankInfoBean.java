package com.lanrovan.android.zenlatec.entity;

/**
 * A bank of the bank list.
 */
public class NewBankInfoBean {
    public int bankId;
    public String bankName;
}
