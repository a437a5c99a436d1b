package com.lanrovan.android.sdkloanlogin.pickerview.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginPickerviewListener_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginPickerviewListener_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-loan-login", "1.0.17");
        this.registerWaxDim(OnOptionsSelectListener.class.getName(), waxInfo);
        this.registerWaxDim(OnTimeSelectListener.class.getName(), waxInfo);
    }
}
