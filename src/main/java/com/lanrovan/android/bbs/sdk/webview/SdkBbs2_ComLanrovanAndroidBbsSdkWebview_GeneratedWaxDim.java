package com.lanrovan.android.bbs.sdk.webview;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkWebview_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkWebview_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "8.0.19");
        this.registerWaxDim(BBSActionBarMiddleWare.class.getName(), waxInfo);
        this.registerWaxDim(BBSInterceptFixMixedMiddleWare.class.getName(), waxInfo);
        this.registerWaxDim(BBSInterceptMiddleWare.class.getName(), waxInfo);
    }
}
