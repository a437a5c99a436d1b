/*
 * Registers the class names of BillBaseAllResult, BillBaseStatus, BIllResultKey and BillBaseResult
 * with the WaxDim base under one WaxInfo. init receives 4, matching the four registrations.
 */
package com.lanrovan.sdk.billbase;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimportBase_ComLanrovanSdkBillbase_GeneratedWaxDim extends WaxDim {
  public SdkBillimportBase_ComLanrovanSdkBillbase_GeneratedWaxDim() {
    super.init(4);
    WaxInfo waxInfo=new WaxInfo("sdk-billimport-base","2.2.8");
    registerWaxDim(BillBaseAllResult.class.getName(), waxInfo);
    registerWaxDim(BillBaseStatus.class.getName(), waxInfo);
    registerWaxDim(BIllResultKey.class.getName(), waxInfo);
    registerWaxDim(BillBaseResult.class.getName(), waxInfo);
  }
}
