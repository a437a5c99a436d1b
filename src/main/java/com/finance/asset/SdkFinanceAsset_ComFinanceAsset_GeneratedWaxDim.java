package com.finance.asset;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAsset_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAsset_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "1.1.17");
        this.registerWaxDim(Constants.class.getName(), waxInfo);
        this.registerWaxDim(FinanceAssetLauncher.class.getName(), waxInfo);
    }
}
