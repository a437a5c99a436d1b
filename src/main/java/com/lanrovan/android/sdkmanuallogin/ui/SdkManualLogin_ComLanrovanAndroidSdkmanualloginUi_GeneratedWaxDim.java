package com.lanrovan.android.sdkmanuallogin.ui;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginUi_GeneratedWaxDim extends WaxDim {
    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginUi_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "1.0.30");
        this.registerWaxDim(SmlCTextView.class.getName(), waxInfo);
        this.registerWaxDim(SmlDraweeView.class.getName(), waxInfo);
        this.registerWaxDim(SmlManualCardDialog.class.getName(), waxInfo);
    }
}
