/*
 * Registers the contract class with the WaxDim registry under this module's WaxInfo; init receives
 * 1, matching the single registration.
 */
package com.lanrovan.android.sdkemaillogin.activity.contact;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityContact_GeneratedWaxDim extends WaxDim {
  public SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityContact_GeneratedWaxDim() {
    super.init(1);
    WaxInfo waxInfo = new WaxInfo("sdk-email-login", "5.1.49");
    registerWaxDim(ErEmailListContract.class.getName(), waxInfo);
  }
}
