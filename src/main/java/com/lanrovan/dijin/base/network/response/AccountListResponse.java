/*
 * Specializes ApiResponse so its payload is a list of Account entities.
 */
package com.lanrovan.dijin.base.network.response;

import com.lanrovan.dijin.base.greendao.entity.Account;

import java.util.List;

/**
 *
 * NetworkSDK解析数据回调类
 */

public class AccountListResponse extends ApiResponse<List<Account>> {
    @Override
    public List<Account> parser() {
        // Always yields null, so callers of parser() receive no parsed accounts here.
        return null;
    }
}
