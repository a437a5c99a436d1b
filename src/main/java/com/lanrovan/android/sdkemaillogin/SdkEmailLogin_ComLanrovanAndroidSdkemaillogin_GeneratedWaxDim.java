/*
 * Registers five classes of this module with the WaxDim base, all under one WaxInfo that carries
 * the module name and version. init receives 5, the same count as the registerWaxDim calls that
 * follow. @Keep stops code shrinking from removing or renaming the class.
 */
package com.lanrovan.android.sdkemaillogin;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemaillogin_GeneratedWaxDim extends WaxDim {
    public SdkEmailLogin_ComLanrovanAndroidSdkemaillogin_GeneratedWaxDim() {
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-email-login", "5.1.49");
        registerWaxDim(EmailRefreshLauncher.class.getName(), waxInfo);
        registerWaxDim(EmailRefreshSDK.class.getName(), waxInfo);
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
        registerWaxDim(EmailRefreshNeutronService.class.getName(), waxInfo);
        registerWaxDim(ErRefreshObserver.class.getName(), waxInfo);
    }
}
