/*
 * Registers IDCardScanActivity's class name with the WaxDim base under tag "sdk-face-plusplus" and
 * version "3.0.0"; init receives 1, matching the single registration that follows.
 */
package com.megvii.idcardlib;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComMegviiIdcardlib_GeneratedWaxDim extends WaxDim {
  public SdkFacePlusplus_ComMegviiIdcardlib_GeneratedWaxDim() {
    super.init(1);
    WaxInfo waxInfo = new WaxInfo("sdk-face-plusplus", "3.0.0");
    registerWaxDim(com.megvii.idcardlib.IDCardScanActivity.class.getName(), waxInfo);
  }
}
