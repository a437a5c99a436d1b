/*
 * Registers this package's LoanLoginSDK, BuildConfig and LoanLoginLauncher classes under one
 * WaxInfo that names the module and its version.
 */
package com.lanrovan.android.sdkloanlogin;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

//wax dim源码类，工程编译时会自动生成
@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanlogin_GeneratedWaxDim extends WaxDim {

    public SdkLoanLogin_ComLanrovanAndroidSdkloanlogin_GeneratedWaxDim() {
        // The count passed to init matches the three registerWaxDim calls below, so both change
        // together when a class is added.
        super.init(3);
        final WaxInfo info = new WaxInfo("sdk-loan-login", "1.0.17");
        registerWaxDim(com.lanrovan.android.sdkloanlogin.LoanLoginSDK.class.getName(), info);
        registerWaxDim(com.lanrovan.android.sdkloanlogin.BuildConfig.class.getName(), info);
        registerWaxDim(com.lanrovan.android.sdkloanlogin.LoanLoginLauncher.class.getName(), info);
    }
}
