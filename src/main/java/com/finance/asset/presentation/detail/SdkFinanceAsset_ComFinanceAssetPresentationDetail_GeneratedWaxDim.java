/*
 * Registers the names of four classes in the detail package with the WaxDim base, all sharing one
 * WaxInfo built in the constructor.
 */
package com.finance.asset.presentation.detail;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentationDetail_GeneratedWaxDim extends WaxDim {
  public SdkFinanceAsset_ComFinanceAssetPresentationDetail_GeneratedWaxDim() {
      // The argument equals the number of registerWaxDim calls that follow, four.
      super.init(4);
      WaxInfo waxInfo = new WaxInfo("sdk-finance-asset","1.1.17");
      registerWaxDim("com.finance.asset.presentation.detail.AssetDetailActivity",waxInfo);
      registerWaxDim("com.finance.asset.presentation.detail.AssetDetailPresenter",waxInfo);
      registerWaxDim("com.finance.asset.presentation.detail.AssetDetailFragment",waxInfo);
      registerWaxDim("com.finance.asset.presentation.detail.ContractAssetDetail",waxInfo);
  }
}
