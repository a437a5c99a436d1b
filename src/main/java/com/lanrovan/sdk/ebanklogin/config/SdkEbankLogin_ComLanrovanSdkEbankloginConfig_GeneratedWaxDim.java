package com.lanrovan.sdk.ebanklogin.config;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Registers each class of this package under its class name with the module's WaxInfo.
 */
@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginConfig_GeneratedWaxDim extends WaxDim {
 public SdkEbankLogin_ComLanrovanSdkEbankloginConfig_GeneratedWaxDim() {
  super.init(3);
  WaxInfo info = new WaxInfo("sdk-ebank-login", "3.1.73");
  registerWaxDim(BAAActionRecord.class.getName(), info);
  registerWaxDim(BAALink.class.getName(), info);
  registerWaxDim(BAARequestCode.class.getName(), info);
 }
}
