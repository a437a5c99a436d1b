package com.finance.asset.data.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetDataEntity_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetDataEntity_GeneratedWaxDim() {
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "1.1.17");
        this.registerWaxDim(AdBean.class.getName(), waxInfo);
        this.registerWaxDim(FundPositionAdBean.class.getName(), waxInfo);
        this.registerWaxDim(MyAssetsInfoBean.class.getName(), waxInfo);
        this.registerWaxDim(WechatSubBindStatusBean.class.getName(), waxInfo);
        this.registerWaxDim(WelfareBean.class.getName(), waxInfo);
    }
}
