package com.finance.asset.domain.interactor;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetDomainInteractor_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetDomainInteractor_GeneratedWaxDim() {
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "1.1.17");
        this.registerWaxDim(AbInteractor.class.getName(), waxInfo);
        this.registerWaxDim(AdReportInteractor.class.getName(), waxInfo);
        this.registerWaxDim(AssetDetailInteractor.class.getName(), waxInfo);
        this.registerWaxDim(AssetInteractor.class.getName(), waxInfo);
        this.registerWaxDim(AssetIntroInteractor.class.getName(), waxInfo);
    }
}
