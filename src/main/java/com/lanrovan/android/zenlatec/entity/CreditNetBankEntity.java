/*
 * Plain public-field record for one bank; isGotoEmail starts false unless set.
 */
package com.lanrovan.android.zenlatec.entity;

/**
 * bank 实体对象
 */

public class CreditNetBankEntity {

    public long bankId;
    public String bankName;
    public String bankIConUrl;
    public int showOrder;

    public boolean isGotoEmail = false;
}
