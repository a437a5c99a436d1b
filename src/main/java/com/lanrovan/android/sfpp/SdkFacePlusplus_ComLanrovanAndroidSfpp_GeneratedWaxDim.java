package com.lanrovan.android.sfpp;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfpp_GeneratedWaxDim extends WaxDim {
    public SdkFacePlusplus_ComLanrovanAndroidSfpp_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-face-plusplus", "3.0.0");
        this.registerWaxDim(SFPPNeutronService.class.getName(), waxInfo);
        this.registerWaxDim(SFPPSDKManager.class.getName(), waxInfo);
    }
}
