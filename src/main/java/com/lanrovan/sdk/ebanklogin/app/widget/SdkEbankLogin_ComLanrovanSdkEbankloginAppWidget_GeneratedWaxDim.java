package com.lanrovan.sdk.ebanklogin.app.widget;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginAppWidget_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginAppWidget_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "3.1.73");
        this.registerWaxDim(ActionSlideExpandableListView.class.getName(), waxInfo);
        this.registerWaxDim(BAACircleProgressView.class.getName(), waxInfo);
        this.registerWaxDim(ExpandCollapseAnimation.class.getName(), waxInfo);
        this.registerWaxDim(GradientAlphaAnimation.class.getName(), waxInfo);
    }
}
