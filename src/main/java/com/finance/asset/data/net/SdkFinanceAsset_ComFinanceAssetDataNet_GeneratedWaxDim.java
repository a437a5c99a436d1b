package com.finance.asset.data.net;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetDataNet_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetDataNet_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "1.1.17");
        this.registerWaxDim(Api.class.getName(), waxInfo);
        this.registerWaxDim(ApiImp.class.getName(), waxInfo);
    }
}
