package com.lanrovan.sdk.ebanklogin;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Registers each class of this package under its class name with the module's WaxInfo.
 */
@Keep
public class SdkEbankLogin_ComLanrovanSdkEbanklogin_GeneratedWaxDim extends WaxDim {
 public SdkEbankLogin_ComLanrovanSdkEbanklogin_GeneratedWaxDim() {
  super.init(5);
  WaxInfo info = new WaxInfo("sdk-ebank-login", "3.1.73");
  registerWaxDim(BAANeutron.class.getName(), info);
  registerWaxDim(BAAParseObserver.class.getName(), info);
  registerWaxDim(BAASDK.class.getName(), info);
  registerWaxDim(BAASDKLauncher.class.getName(), info);
  registerWaxDim(ImpBAASetting.class.getName(), info);
 }
}
