package com.lanrovan.dijin.sdk.loan;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundLoan_ComLanrovanDijinSdkLoan_GeneratedWaxDim extends WaxDim {
    public ProvidentFundLoan_ComLanrovanDijinSdkLoan_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("provident-fund-loan", "4.2.0");
        this.registerWaxDim(LoanSDKLauncher.class.getName(), waxInfo);
    }
}
