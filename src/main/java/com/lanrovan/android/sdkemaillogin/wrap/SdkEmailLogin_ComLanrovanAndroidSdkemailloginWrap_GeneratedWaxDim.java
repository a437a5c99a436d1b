/*
 * Constructor calls init with 1, then registers the class name of EmailRefreshBackWrap with
 * registerWaxDim, paired with a WaxInfo naming the sdk-email-login module and its version string.
 */
package com.lanrovan.android.sdkemaillogin.wrap;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginWrap_GeneratedWaxDim extends WaxDim {
    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginWrap_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-email-login", "5.1.49");
        registerWaxDim(EmailRefreshBackWrap.class.getName(), waxInfo);
    }
}
