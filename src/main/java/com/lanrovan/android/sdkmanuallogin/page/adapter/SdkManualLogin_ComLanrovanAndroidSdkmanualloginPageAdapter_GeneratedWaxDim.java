/*
 * Registers the single adapter class SmlBankListAdapter with WaxDim under a WaxInfo holding the
 * module name and version. init receives 1, matching the one registerWaxDim call.
 */
package com.lanrovan.android.sdkmanuallogin.page.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginPageAdapter_GeneratedWaxDim extends WaxDim {

    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginPageAdapter_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "1.0.30");
        registerWaxDim("com.lanrovan.android.sdkmanuallogin.page.adapter.SmlBankListAdapter", waxInfo);
    }
}
