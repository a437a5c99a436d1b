/*
 * Constructor calls init with 2, builds one WaxInfo for the sdk-huabei-login module and registers
 * the class names of ShbNeutronService and ShbBillImportSDK against that same instance.
 */
package com.lanrovan.android.sdkhuabeiimport;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimport_GeneratedWaxDim extends WaxDim {
    public SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimport_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-huabei-login", "1.0.25");
        registerWaxDim(ShbNeutronService.class.getName(), waxInfo);
        registerWaxDim(ShbBillImportSDK.class.getName(), waxInfo);
    }
}
