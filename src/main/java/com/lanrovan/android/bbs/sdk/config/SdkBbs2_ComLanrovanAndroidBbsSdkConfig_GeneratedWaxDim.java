package com.lanrovan.android.bbs.sdk.config;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkConfig_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkConfig_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "8.0.19");
        this.registerWaxDim(BBSConfig.class.getName(), waxInfo);
        this.registerWaxDim(BBSHeaderConfig.class.getName(), waxInfo);
        this.registerWaxDim(BBSMessageSubscript.class.getName(), waxInfo);
    }
}
