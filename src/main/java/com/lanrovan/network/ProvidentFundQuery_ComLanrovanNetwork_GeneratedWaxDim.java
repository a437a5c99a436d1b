/*
 * Registers the class names of FastRequestBuilder, FundAccountData and Api with the WaxDim base
 * under one shared WaxInfo. init receives 3, the number of registrations that follow.
 */
package com.lanrovan.network;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundQuery_ComLanrovanNetwork_GeneratedWaxDim extends WaxDim {
    public ProvidentFundQuery_ComLanrovanNetwork_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo=new WaxInfo("provident-fund-query","4.3.3");
        registerWaxDim(FastRequestBuilder.class.getName(),waxInfo);
        registerWaxDim(FundAccountData.class.getName(),waxInfo);
        registerWaxDim(Api.class.getName(),waxInfo);
    }
}
