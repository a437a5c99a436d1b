/*
 * Registers the class name of SmlContracts with the WaxDim base, tagged with a WaxInfo named
 * sdk-manual-login, inside the constructor.
 */
package com.lanrovan.android.sdkmanuallogin.contract;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginContract_GeneratedWaxDim extends WaxDim {

    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginContract_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "1.0.30");

        // SmlContracts is the only class registered by this contract package entry.
        this.registerWaxDim(SmlContracts.class.getName(), waxInfo);

    }

}
