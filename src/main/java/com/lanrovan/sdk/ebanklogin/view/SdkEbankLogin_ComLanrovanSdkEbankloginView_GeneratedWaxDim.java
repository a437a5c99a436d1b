package com.lanrovan.sdk.ebanklogin.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Registers each class of this package under its class name with the module's WaxInfo.
 */
@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginView_GeneratedWaxDim extends WaxDim {
 public SdkEbankLogin_ComLanrovanSdkEbankloginView_GeneratedWaxDim() {
  super.init(1);
  WaxInfo info = new WaxInfo("sdk-ebank-login", "3.1.73");
  registerWaxDim(BAACirclePageIndicator.class.getName(), info);
 }
}
