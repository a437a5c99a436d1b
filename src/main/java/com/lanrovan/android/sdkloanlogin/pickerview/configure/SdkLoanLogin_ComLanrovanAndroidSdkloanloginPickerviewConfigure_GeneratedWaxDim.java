package com.lanrovan.android.sdkloanlogin.pickerview.configure;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginPickerviewConfigure_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginPickerviewConfigure_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-loan-login", "1.0.17");
        this.registerWaxDim(PickerOptions.class.getName(), waxInfo);
    }
}
