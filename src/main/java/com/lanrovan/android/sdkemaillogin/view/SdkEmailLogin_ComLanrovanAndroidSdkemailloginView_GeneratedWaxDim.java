package com.lanrovan.android.sdkemaillogin.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginView_GeneratedWaxDim extends WaxDim {
    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginView_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-email-login", "5.1.49");
        this.registerWaxDim(ErFocusedTextView.class.getName(), waxInfo);
        this.registerWaxDim(ErParseBaseView.class.getName(), waxInfo);
    }
}
