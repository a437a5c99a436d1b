package com.finance.asset.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetUtils_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetUtils_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "1.1.17");
        this.registerWaxDim(ProfileUser.class.getName(), waxInfo);
        this.registerWaxDim(ViewUtils.class.getName(), waxInfo);
    }
}
