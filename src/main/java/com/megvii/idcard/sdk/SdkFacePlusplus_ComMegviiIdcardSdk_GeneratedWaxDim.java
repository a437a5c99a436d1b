/*
 * Registers the name of class a in this package with the WaxDim base under tag "sdk-face-plusplus"
 * and version "3.0.0"; init receives 1, matching the single registration.
 */
package com.megvii.idcard.sdk;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComMegviiIdcardSdk_GeneratedWaxDim extends WaxDim {
  public SdkFacePlusplus_ComMegviiIdcardSdk_GeneratedWaxDim() {
    super.init(1);
    WaxInfo waxInfo = new WaxInfo("sdk-face-plusplus", "3.0.0");
    registerWaxDim(com.megvii.idcard.sdk.a.class.getName(), waxInfo);
  }
}
