/*
 * Registers FundAccountListResponse's class name with the WaxDim base, under a WaxInfo built from
 * the same two strings as the network package registration. init receives 1, matching the single
 * registration.
 */
package com.lanrovan.network.response;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundQuery_ComLanrovanNetworkResponse_GeneratedWaxDim extends WaxDim {
    public ProvidentFundQuery_ComLanrovanNetworkResponse_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo=new WaxInfo("provident-fund-query","4.3.3");
        registerWaxDim(FundAccountListResponse.class.getName(),waxInfo);
    }
}
