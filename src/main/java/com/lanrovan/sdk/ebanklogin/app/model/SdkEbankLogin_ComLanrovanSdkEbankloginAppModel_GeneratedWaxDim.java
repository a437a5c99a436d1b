/*
 * Registers the names of this package's two model classes with the WaxDim base under one shared
 * WaxInfo. The 2 passed to init equals the number of registrations.
 */
package com.lanrovan.sdk.ebanklogin.app.model;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginAppModel_GeneratedWaxDim extends WaxDim {
 public SdkEbankLogin_ComLanrovanSdkEbankloginAppModel_GeneratedWaxDim() {
  super.init(2);
  WaxInfo info = new WaxInfo("sdk-ebank-login", "3.1.73");
  registerWaxDim(BankSdkStatusModel.class.getName(), info);
  registerWaxDim(NbkLoginModel.class.getName(), info);
 }
}
