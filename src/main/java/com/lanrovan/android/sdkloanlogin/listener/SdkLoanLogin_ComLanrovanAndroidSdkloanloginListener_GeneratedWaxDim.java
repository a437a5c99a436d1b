/*
 * Registers the class names of SllObserver, SllChooseLoanListener and SllListener with the WaxDim
 * base under module sdk-loan-login, and all three share one WaxInfo. init receives 3, matching the
 * three registerWaxDim calls.
 */
package com.lanrovan.android.sdkloanlogin.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Auto-generated class. Don't modify or else you get punished.
 */
@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginListener_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginListener_GeneratedWaxDim() {
      super.init(3);
      WaxInfo waxInfo = new WaxInfo("sdk-loan-login", "1.0.17");
      registerWaxDim(SllObserver.class.getName(), waxInfo);
      registerWaxDim(SllChooseLoanListener.class.getName(), waxInfo);
      registerWaxDim(SllListener.class.getName(), waxInfo);
    }
}
