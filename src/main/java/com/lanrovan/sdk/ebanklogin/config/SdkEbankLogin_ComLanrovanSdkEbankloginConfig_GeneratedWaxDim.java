package com.lanrovan.sdk.ebanklogin.config;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginConfig_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginConfig_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "3.1.73");
        this.registerWaxDim(BAAActionRecord.class.getName(), waxInfo);
        this.registerWaxDim(BAALink.class.getName(), waxInfo);
        this.registerWaxDim(BAARequestCode.class.getName(), waxInfo);
    }
}
