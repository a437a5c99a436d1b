/*
 * Registers three page class names from the sdk-manual-login package with WaxDim, all sharing one
 * WaxInfo made from the module name and version string. The constructor does all the work and
 * calls init with 3, the number of registerWaxDim calls that follow.
 */
package com.lanrovan.android.sdkmanuallogin.page;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginPage_GeneratedWaxDim extends WaxDim {

    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginPage_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "1.0.30");
        registerWaxDim("com.lanrovan.android.sdkmanuallogin.page.SmlManualCardDetailActivity", waxInfo);
        registerWaxDim("com.lanrovan.android.sdkmanuallogin.page.SmlChooseJustBankFragment", waxInfo);
        registerWaxDim("com.lanrovan.android.sdkmanuallogin.page.SmlChooseJustBankActivity", waxInfo);
    }
}
