/*
 * Registers the class name of SllLoanInputAgainMiddleWare with the WaxDim base under module
 * sdk-loan-login. init receives 1, matching the single registerWaxDim call.
 */
package com.lanrovan.android.sdkloanlogin.middleware;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Auto-generated class. Don't modify or else you get punished.
 */
@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginMiddleware_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginMiddleware_GeneratedWaxDim() {
      super.init(1);
      WaxInfo waxInfo = new WaxInfo("sdk-loan-login", "1.0.17");
      registerWaxDim(SllLoanInputAgainMiddleWare.class.getName(), waxInfo);
    }
}
