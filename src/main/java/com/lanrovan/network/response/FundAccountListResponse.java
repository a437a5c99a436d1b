/*
 * Response type whose parser() returns getAccounts(). getAccounts returns null, so parsing through
 * this hook yields null.
 */
package com.lanrovan.network.response;

import com.lanrovan.dijin.base.network.response.ApiResponse;
import com.lanrovan.network.FundAccountData;

import java.util.List;

public class FundAccountListResponse extends ApiResponse<List<FundAccountData>> {
    @Override
    public List<FundAccountData> parser() {
        return getAccounts();
    }
    public List<FundAccountData> getAccounts() {
        return null;
    }
}
