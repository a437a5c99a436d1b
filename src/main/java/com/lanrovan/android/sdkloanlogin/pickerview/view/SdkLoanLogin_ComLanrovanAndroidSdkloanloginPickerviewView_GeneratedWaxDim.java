package com.lanrovan.android.sdkloanlogin.pickerview.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginPickerviewView_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginPickerviewView_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-loan-login", "1.0.17");
        this.registerWaxDim(BasePickerView.class.getName(), waxInfo);
        this.registerWaxDim(OptionsPickerView.class.getName(), waxInfo);
        this.registerWaxDim(TimePickerView.class.getName(), waxInfo);
    }
}
