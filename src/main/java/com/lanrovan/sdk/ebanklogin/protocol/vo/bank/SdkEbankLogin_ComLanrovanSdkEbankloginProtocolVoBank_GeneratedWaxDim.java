package com.lanrovan.sdk.ebanklogin.protocol.vo.bank;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
/**
   @Generated
 */
public class SdkEbankLogin_ComLanrovanSdkEbankloginProtocolVoBank_GeneratedWaxDim extends WaxDim {
  public SdkEbankLogin_ComLanrovanSdkEbankloginProtocolVoBank_GeneratedWaxDim() {
    super.init(1);
    com.lanrovan.android.configsdk.vo.WaxInfo localWaxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-ebank-login", "3.1.73");
    registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.vo.bank.BAABankEncryptInfo.class.getName(), localWaxInfo);
  }
}
