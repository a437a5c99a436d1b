/*
 * Registers the class names of the five types in this package against one WaxInfo built from a
 * module name and a version string. It passes 5 to init, matching the five registrations that
 * follow.
 */
package com.finance.asset.presentation.main;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentationMain_GeneratedWaxDim extends WaxDim {

    public SdkFinanceAsset_ComFinanceAssetPresentationMain_GeneratedWaxDim() {
        super.init(5);
        WaxInfo info = new WaxInfo("sdk-finance-asset","1.1.17");
        registerWaxDim(VipActivity.class.getName(), info);
        registerWaxDim(AssetFragment.class.getName(), info);
        registerWaxDim(AssetActivity.class.getName(), info);
        registerWaxDim(ContractAsset.class.getName(), info);
        registerWaxDim(AssetPresenter.class.getName(), info);
    }

}
