/*
 * Registers six classes of the manual login package with the WaxDim base, all tagged with one
 * WaxInfo named sdk-manual-login. The work runs in the no-argument constructor.
 */
package com.lanrovan.android.sdkmanuallogin;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanuallogin_GeneratedWaxDim extends WaxDim {

    public SdkManualLogin_ComLanrovanAndroidSdkmanuallogin_GeneratedWaxDim() {
        // init runs before any registration, and every registerWaxDim call below shares this one
        // WaxInfo object.
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "1.0.30");

        this.registerWaxDim(SmlDefaultSubscriber.class.getName(), waxInfo);
        this.registerWaxDim(SmlConstant.class.getName(), waxInfo);
        this.registerWaxDim(SdkManualLoginNeutronService.class.getName(), waxInfo);
        this.registerWaxDim(BuildConfig.class.getName(), waxInfo);
        this.registerWaxDim(SmlSubscriber.class.getName(), waxInfo);
        this.registerWaxDim(SDKManualLoginSDK.class.getName(), waxInfo);

    }

}
