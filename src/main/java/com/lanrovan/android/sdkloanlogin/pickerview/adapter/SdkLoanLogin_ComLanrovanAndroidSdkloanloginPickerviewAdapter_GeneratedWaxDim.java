/*
 * Registers the class names of ArrayWheelAdapter and NumericWheelAdapter with the WaxDim base,
 * tagging both with one WaxInfo that holds the module name and version. init(2) runs before the
 * two registerWaxDim calls.
 */
package com.lanrovan.android.sdkloanlogin.pickerview.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep @SuppressWarnings({"unchecked", "deprecation"}) public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginPickerviewAdapter_GeneratedWaxDim extends WaxDim {

    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginPickerviewAdapter_GeneratedWaxDim() {
        super.init(2);

        WaxInfo info = new WaxInfo("sdk-loan-login", "1.0.17");
        registerWaxDim(com.lanrovan.android.sdkloanlogin.pickerview.adapter.ArrayWheelAdapter.class.getName(), info);
        registerWaxDim(com.lanrovan.android.sdkloanlogin.pickerview.adapter.NumericWheelAdapter.class.getName(), info);
    }
}
