package com.lanrovan.sdk.ebanklogin;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbanklogin_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbanklogin_GeneratedWaxDim() {
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "3.1.73");
        this.registerWaxDim(BAANeutron.class.getName(), waxInfo);
        this.registerWaxDim(BAAParseObserver.class.getName(), waxInfo);
        this.registerWaxDim(BAASDK.class.getName(), waxInfo);
        this.registerWaxDim(BAASDKLauncher.class.getName(), waxInfo);
        this.registerWaxDim(ImpBAASetting.class.getName(), waxInfo);
    }
}
