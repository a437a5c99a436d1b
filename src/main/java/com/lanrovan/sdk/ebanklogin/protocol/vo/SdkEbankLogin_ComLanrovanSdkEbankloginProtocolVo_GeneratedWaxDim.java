package com.lanrovan.sdk.ebanklogin.protocol.vo;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
/**
   @Generated
 */
public class SdkEbankLogin_ComLanrovanSdkEbankloginProtocolVo_GeneratedWaxDim extends WaxDim {
  public SdkEbankLogin_ComLanrovanSdkEbankloginProtocolVo_GeneratedWaxDim() {
    super.init(2);
    com.lanrovan.android.configsdk.vo.WaxInfo localWaxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-ebank-login", "3.1.73");
    registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.vo.BAALoginVerification.class.getName(), localWaxInfo);
    registerWaxDim(BAABroker.class.getName(), localWaxInfo);
  }
}
