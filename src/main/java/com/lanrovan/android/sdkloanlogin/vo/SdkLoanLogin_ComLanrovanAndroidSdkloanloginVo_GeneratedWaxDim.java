/*
 * Registers eight value classes of this package with WaxDim under one shared WaxInfo, and
 * construction alone performs the registration.
 */
package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginVo_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginVo_GeneratedWaxDim() {
        // The 8 here matches the count of registerWaxDim calls below, so keep the two equal when a
        // class is added or removed.
        super.init(8);
        WaxInfo info = new WaxInfo("sdk-loan-login", "1.0.17");
        registerWaxDim(SllManualLoanDetail.class.getName(), info);
        registerWaxDim(SllManualLoanBill.class.getName(), info);
        registerWaxDim(SllCreditInstallmentList.class.getName(), info);
        registerWaxDim(SllLoanGroup.class.getName(), info);
        registerWaxDim(SllTagStr.class.getName(), info);
        registerWaxDim(SllJsonBoolean.class.getName(), info);
        registerWaxDim(SllManualLoan.class.getName(), info);
        registerWaxDim(SllAccountIdData.class.getName(), info);
    }
}
