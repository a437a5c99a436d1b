/*
 * Registers seven utility classes of this package with WaxDim, all under one shared WaxInfo built
 * from the module name and version. The constructor does all the work, so creating an instance
 * performs the registration.
 */
package com.lanrovan.android.sdkloanlogin.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginUtils_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginUtils_GeneratedWaxDim() {
        // The 7 passed to init matches the count of registerWaxDim calls below.
        super.init(7);
        WaxInfo info = new WaxInfo("sdk-loan-login", "1.0.17");
        registerWaxDim(SllRepayCycleUtil.class.getName(), info);
        registerWaxDim(SllLoanDataInstance.class.getName(), info);
        registerWaxDim(CMMKeyboardUtil.class.getName(), info);
        registerWaxDim(ResDataUtils.class.getName(), info);
        registerWaxDim(SllAcaheKey.class.getName(), info);
        registerWaxDim(SllDateFormatUtils.class.getName(), info);
        registerWaxDim(SllMoneyUtil.class.getName(), info);
    }
}
