/*
 * Gson-parsed server reply giving a card account id and a flag telling the caller whether to
 * retry.
 */
package com.lanrovan.android.zenlatec.entity;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

public class AccountIdData implements CCMObjectConvertable<AccountIdData> {
    private Long accountId; // 卡账户id
    private boolean retry; // 是否需要重试

    /**
     * Null when the JSON has no accountId key, because Gson leaves the boxed field unset.
     */
    @Nullable
    public Long getAccountId() {
        return accountId;
    }

    public boolean isRetry() {
        return retry;
    }

    @Override
    public AccountIdData fromJson(String json) {
        return new Gson().fromJson(json, AccountIdData.class);
    }
}
