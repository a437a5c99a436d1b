/*
 * Registers the class names of PathInfo and Router under one WaxInfo built from an SDK label and a
 * version string. All of this happens in the constructor, where init receives 2 and two names are
 * registered.
 */
package com.finance.asset.utils.router;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetUtilsRouter_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetUtilsRouter_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "1.1.17");
        registerWaxDim(PathInfo.class.getName(), waxInfo);
        registerWaxDim(Router.class.getName(), waxInfo);
    }
}
