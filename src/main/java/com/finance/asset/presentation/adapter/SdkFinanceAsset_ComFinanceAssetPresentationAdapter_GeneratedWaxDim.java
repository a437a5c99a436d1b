/*
 * Registers the fully qualified names of twenty-one classes in this package with the WaxDim base,
 * each paired with the same WaxInfo carrying a name and a version string. All work happens in the
 * constructor: init is called first, then there is one registerWaxDim call per class.
 */
package com.finance.asset.presentation.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentationAdapter_GeneratedWaxDim extends WaxDim {
  public SdkFinanceAsset_ComFinanceAssetPresentationAdapter_GeneratedWaxDim() {
      // The argument equals the number of registerWaxDim calls that follow, twenty-one.
      super.init(21);
      // One WaxInfo instance is shared by every registration in this constructor rather than built
      // per class.
      WaxInfo waxInfo = new WaxInfo("sdk-finance-asset","1.1.17");
      // The names are plain strings, so the compiler does not catch it when a listed class is
      // renamed or moved to another package; such a change has to be copied here by hand.
      registerWaxDim("com.finance.asset.presentation.adapter.AssetHeaderAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.DetailHeaderAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.LicaijinIntroAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.AssetAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.SpaceAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.AnnounceAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.DetailFixedPlanAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.DetailCashDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.DetailItemAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.LicaijinAdAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.WechatBindAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.DetailAdAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.AwardAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.BaseItemAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.EmptyAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.SectionAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.AdAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.DividerAdapterDelegate",waxInfo);
      // The list is not limited to delegates: the adapter base class is registered as well.
      registerWaxDim("com.finance.asset.presentation.adapter.MultiAdapter",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.ErrorNoticeAdapterDelegate",waxInfo);
      registerWaxDim("com.finance.asset.presentation.adapter.FundPositionAdAdapterDelegate",waxInfo);
  }
}
