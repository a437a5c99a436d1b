/*
 * Maps the raw accountType strings of Account onto four constants, each holding its wire value.
 */
package com.lanrovan.android.djcube.entity;

import android.text.TextUtils;

public enum AccountType {

    /**
     * 公积金账号类型
     */
    GJJ_TYPE("gjj"),
    /**
     * 社保 账号类型
     */
    SHEBAO_TYPE("shebao"),
    /**
     * 添加社保
     */
    ADD_SHEBAO_TYPE("add_shebao"),
    /**
     * 添加公积金
     */
    ADD_GJ_TYPE("add_gjj");


    private String typeValue;

    AccountType(String type) {
        this.typeValue = type;
    }

    public String getTypeValue() {
        return typeValue;
    }

    /**
     * 从account对象中获取type，未知类型按社保处理
     */
    public static AccountType fromAccount(Account account) {
        // Null in, null out, so Account's is*Type checks all return false instead of throwing.
        if (account == null || TextUtils.isEmpty(account.accountType)) {
            return null;
        }
        // The checks run in order: "gjj" gives GJJ_TYPE, "add_shebao" gives ADD_SHEBAO_TYPE and
        // "add_gjj" gives ADD_GJ_TYPE. Everything else, "shebao" included, gives SHEBAO_TYPE.
        return GJJ_TYPE.getTypeValue().equals(account.accountType) ? GJJ_TYPE : (ADD_SHEBAO_TYPE.getTypeValue().equals(account.accountType) ? ADD_SHEBAO_TYPE : (ADD_GJ_TYPE.getTypeValue().equals(account.accountType) ? ADD_GJ_TYPE : SHEBAO_TYPE));
    }
}
