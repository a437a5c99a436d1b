package com.lanrovan.android.sdkmanuallogin.remote.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginRemoteListener_GeneratedWaxDim extends WaxDim {
    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginRemoteListener_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "1.0.30");
        this.registerWaxDim(SmlErrorListener.class.getName(), waxInfo);
        this.registerWaxDim(SmlResponseListener.class.getName(), waxInfo);
    }
}
