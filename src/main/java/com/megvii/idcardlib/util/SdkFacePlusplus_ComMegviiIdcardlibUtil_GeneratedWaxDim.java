/*
 * Registers five utility class names from this package with the WaxDim base, all under tag
 * "sdk-face-plusplus" and version "3.0.0".
 */
package com.megvii.idcardlib.util;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComMegviiIdcardlibUtil_GeneratedWaxDim extends WaxDim {
  public SdkFacePlusplus_ComMegviiIdcardlibUtil_GeneratedWaxDim() {
    // The argument 5 matches the five registerWaxDim calls below, and all five share one WaxInfo
    // instance rather than a copy each.
    super.init(5);
    WaxInfo waxInfo = new WaxInfo("sdk-face-plusplus", "3.0.0");
    registerWaxDim(com.megvii.idcardlib.util.RotaterUtil.class.getName(), waxInfo);
    registerWaxDim(com.megvii.idcardlib.util.ICamera.class.getName(), waxInfo);
    registerWaxDim(com.megvii.idcardlib.util.SharedUtil.class.getName(), waxInfo);
    registerWaxDim(com.megvii.idcardlib.util.Util.class.getName(), waxInfo);
    registerWaxDim(com.megvii.idcardlib.util.MyTextView.class.getName(), waxInfo);
  }
}
