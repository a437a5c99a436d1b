/*
 * Wraps a deserialized account response: a reported count plus the list of Account entries.
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountResult {
    /**
     * Set directly from JSON; nothing here checks it against accountList.size().
     */
    @SerializedName("accountNum")
    public int accountNum;

    @SerializedName("accountList")
    public List<Account> accountList;

    @Override
    public String toString() {
        return "AccountResult{" +
                "accountNum=" + accountNum +
                ", accountList=" + accountList +
                '}';
    }
}
