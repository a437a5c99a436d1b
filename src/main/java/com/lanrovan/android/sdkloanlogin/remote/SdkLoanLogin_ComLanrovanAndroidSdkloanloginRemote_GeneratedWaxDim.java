/*
 * Registers SllRemoteClient's class name with the WaxDim base, paired with a WaxInfo built from
 * "sdk-loan-login" and "1.0.17", after first calling the base init with 1.
 */
package com.lanrovan.android.sdkloanlogin.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginRemote_GeneratedWaxDim extends WaxDim {
  public SdkLoanLogin_ComLanrovanAndroidSdkloanloginRemote_GeneratedWaxDim() {
    super.init(1);
    WaxInfo info = new WaxInfo("sdk-loan-login", "1.0.17");
    registerWaxDim(SllRemoteClient.class.getName(), info);
  }
}
