/*
 * Registers eight classes of this package by name with the WaxDim base, all sharing one WaxInfo
 * built from the module name and its version string. The 8 passed to init matches the number of
 * registerWaxDim calls below. The @Keep annotation stops code shrinking from removing or renaming
 * this class.
 */
package com.finance.asset.presentation.widget;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentationWidget_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetPresentationWidget_GeneratedWaxDim() {
        super.init(8);
        WaxInfo waxInfo  = new WaxInfo("sdk-finance-asset" , "1.1.17");
        this.registerWaxDim(AnnounceView.class.getName(), waxInfo);
        this.registerWaxDim(PullToRefreshHeader.class.getName(), waxInfo);
        this.registerWaxDim(BaseAdapterHelper.class.getName(), waxInfo);
        this.registerWaxDim(TipDialog.class.getName(), waxInfo);
        this.registerWaxDim(AssetsPullToRefreshHeader.class.getName(), waxInfo);
        this.registerWaxDim(NoScrollViewPager.class.getName(), waxInfo);
        this.registerWaxDim(TipsView.class.getName(), waxInfo);
        this.registerWaxDim(AssetsInfoDialog.class.getName(), waxInfo);
    }
}
