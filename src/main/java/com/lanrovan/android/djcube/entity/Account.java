/*
 * Holds one account entry as Gson maps it from JSON. The four is*Type checks each resolve the raw
 * accountType string through AccountType.fromAccount. A null or empty accountType makes every
 * check false. Any non-empty string that fromAccount does not recognise resolves to SHEBAO_TYPE,
 * so isShebaoType is also true for a value such as "xyz".
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.annotations.SerializedName;

public class Account {
    /**
     * 本金
     */
    @SerializedName("balance")
    public String balance;

    /**
     * 机构名称
     */
    @SerializedName("organizationName")
    public String organizationName;
    /**
     * 状态
     */
    @SerializedName("status")
    public String status;
    /**
     * 最晚缴存日期
     */
    @SerializedName("latestDate")
    public String latestDate;

    /**
     * @see AccountType
     */
    @SerializedName("accountType")
    public String accountType;

    /**
     * Unlike the other fields, linkUrl has no descriptive comment; it is mapped straight from the
     * "linkUrl" key.
     */
    @SerializedName("linkUrl")
    public String linkUrl;

    public boolean isGjjType() {
        AccountType accountType = AccountType.fromAccount(this);
        return accountType != null && accountType.equals(AccountType.GJJ_TYPE);
    }

    public boolean isAddGjjType() {
        AccountType accountType = AccountType.fromAccount(this);
        return accountType != null && accountType.equals(AccountType.ADD_GJ_TYPE);
    }

    /**
     * This is true both for "shebao" and for any unrecognised non-empty accountType, because
     * fromAccount falls back to SHEBAO_TYPE.
     */
    public boolean isShebaoType() {
        AccountType accountType = AccountType.fromAccount(this);
        return accountType != null && accountType.equals(AccountType.SHEBAO_TYPE);
    }

    public boolean isAddShebaoType() {
        AccountType accountType = AccountType.fromAccount(this);
        return accountType != null && accountType.equals(AccountType.ADD_SHEBAO_TYPE);
    }
}
