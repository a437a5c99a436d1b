/*
 * Registers AssetDataMapper and AssetDetailDataMapper with WaxDim under one shared WaxInfo. That
 * WaxInfo is built from the module name and a version string. @Keep keeps the class under
 * shrinking.
 */
package com.finance.asset.domain.mapper;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetDomainMapper_GeneratedWaxDim extends WaxDim {

    public SdkFinanceAsset_ComFinanceAssetDomainMapper_GeneratedWaxDim(){
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "1.1.17");
        registerWaxDim("com.finance.asset.domain.mapper.AssetDataMapper",waxInfo);
        registerWaxDim("com.finance.asset.domain.mapper.AssetDetailDataMapper",waxInfo);
    }
}
