/*
 * Registers WheelAdapter under a WaxInfo that names the module and its version.
 */
package com.lanrovan.android.sdkloanlogin.contrarywind.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

//wax dim源码类，工程编译时会自动生成
@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginContrarywindAdapter_GeneratedWaxDim extends WaxDim {

    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginContrarywindAdapter_GeneratedWaxDim() {
        // The count 1 matches the single registration below.
        super.init(1);
        final WaxInfo info = new WaxInfo("sdk-loan-login", "1.0.17");
        registerWaxDim(com.lanrovan.android.sdkloanlogin.contrarywind.adapter.WheelAdapter.class.getName(), info);
    }
}
