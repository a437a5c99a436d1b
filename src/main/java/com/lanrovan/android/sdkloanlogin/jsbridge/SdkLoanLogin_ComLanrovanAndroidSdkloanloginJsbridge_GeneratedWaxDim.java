/*
 * Registers the class name of SllGoToDetailHandler with the WaxDim base under the module name
 * sdk-loan-login. It first calls init with 1, the same count as the registrations that follow.
 */
package com.lanrovan.android.sdkloanlogin.jsbridge;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Auto-generated class. Don't modify or else you get punished.
 */
@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginJsbridge_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginJsbridge_GeneratedWaxDim() {
      super.init(1);
      WaxInfo waxInfo = new WaxInfo("sdk-loan-login", "1.0.17");
      registerWaxDim(SllGoToDetailHandler.class.getName(), waxInfo);
    }
}
