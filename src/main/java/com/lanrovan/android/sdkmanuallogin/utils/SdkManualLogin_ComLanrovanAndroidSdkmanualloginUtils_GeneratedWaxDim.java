package com.lanrovan.android.sdkmanuallogin.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginUtils_GeneratedWaxDim extends WaxDim {
    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginUtils_GeneratedWaxDim() {
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "1.0.30");
        this.registerWaxDim(SmlDimenUtils.class.getName(), waxInfo);
        this.registerWaxDim(SmlFrescoUtils.class.getName(), waxInfo);
        this.registerWaxDim(SmlLoadUtils.class.getName(), waxInfo);
        this.registerWaxDim(SmlLocalStorage.class.getName(), waxInfo);
        this.registerWaxDim(SmlResUtils.class.getName(), waxInfo);
        this.registerWaxDim(SmlStrUtils.class.getName(), waxInfo);
    }
}
