/*
 * Registers the two view interfaces of this package with WaxDim under one WaxInfo; the 2 passed to
 * init matches the number of registrations.
 */
package com.lanrovan.android.sdkloanlogin.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginView_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginView_GeneratedWaxDim() {
        super.init(2);
        WaxInfo info = new WaxInfo("sdk-loan-login", "1.0.17");
        registerWaxDim(SllLoanListView.class.getName(), info);
        registerWaxDim(SllEditLoanView.class.getName(), info);
    }
}
