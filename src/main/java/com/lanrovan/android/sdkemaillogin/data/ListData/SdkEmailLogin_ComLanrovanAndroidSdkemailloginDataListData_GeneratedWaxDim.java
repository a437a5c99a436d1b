package com.lanrovan.android.sdkemaillogin.data.ListData;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginDataListData_GeneratedWaxDim extends WaxDim {
    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginDataListData_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-email-login", "5.1.49");
        this.registerWaxDim(ErJsonString.class.getName(), waxInfo);
        this.registerWaxDim(ErListEmail.class.getName(), waxInfo);
        this.registerWaxDim(ErListSupportEmail.class.getName(), waxInfo);
        this.registerWaxDim(ErListWebEmail.class.getName(), waxInfo);
    }
}
