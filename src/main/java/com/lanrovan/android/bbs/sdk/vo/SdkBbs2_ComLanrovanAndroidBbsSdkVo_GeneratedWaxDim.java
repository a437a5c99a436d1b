package com.lanrovan.android.bbs.sdk.vo;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkVo_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkVo_GeneratedWaxDim() {
        super.init(14);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "8.0.19");
        this.registerWaxDim(BBSParamsForAtUser.class.getName(), waxInfo);
        this.registerWaxDim(BBSParamsForClosePage.class.getName(), waxInfo);
        this.registerWaxDim(BBSParamsForLaunchNativePage.class.getName(), waxInfo);
        this.registerWaxDim(BBSParamsForRNHost.class.getName(), waxInfo);
        this.registerWaxDim(BBSParamsForSelectTag.class.getName(), waxInfo);
        this.registerWaxDim(BBSRNParamsLaunchWebView.class.getName(), waxInfo);
        this.registerWaxDim(BBSRNParamsPointEvent.class.getName(), waxInfo);
        this.registerWaxDim(BBSRNParamsUserData.class.getName(), waxInfo);
        this.registerWaxDim(BBSRNResultDefault.class.getName(), waxInfo);
        this.registerWaxDim(BBSRNResultForAvatar.class.getName(), waxInfo);
        this.registerWaxDim(BBSRNResultForSex.class.getName(), waxInfo);
        this.registerWaxDim(BBSRNResultSDKMode.class.getName(), waxInfo);
        this.registerWaxDim(BBSRNResultUserData.class.getName(), waxInfo);
        this.registerWaxDim(BBSUserInfoForRN.class.getName(), waxInfo);
    }
}
