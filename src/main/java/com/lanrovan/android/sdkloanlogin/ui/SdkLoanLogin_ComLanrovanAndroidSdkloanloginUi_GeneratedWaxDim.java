/*
 * Registers the class names of TwoTextWatcher and SingleLineEditText with the WaxDim base under
 * one shared WaxInfo for "sdk-loan-login", after calling the base init with 2.
 */
package com.lanrovan.android.sdkloanlogin.ui;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginUi_GeneratedWaxDim extends WaxDim {
  public SdkLoanLogin_ComLanrovanAndroidSdkloanloginUi_GeneratedWaxDim() {
    super.init(2);
    WaxInfo info = new WaxInfo("sdk-loan-login", "1.0.17");
    registerWaxDim(TwoTextWatcher.class.getName(), info);
    registerWaxDim(SingleLineEditText.class.getName(), info);
  }
}
