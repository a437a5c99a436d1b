/*
 * Registers the manager and launcher class names with the WaxDim base under one shared WaxInfo,
 * after calling init(2). @Keep stops code shrinking from removing or renaming this class.
 */
package com.lanrovan.android.rn;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundFinancial_ComLanrovanAndroidRn_GeneratedWaxDim extends WaxDim {

    public ProvidentFundFinancial_ComLanrovanAndroidRn_GeneratedWaxDim() {
        super.init(2);
        WaxInfo info = new WaxInfo("provident-fund-financial", "1.1.3");

        registerWaxDim(FinancialSDKManager.class.getName(), info);
        registerWaxDim(FinancialSDKLauncher.class.getName(), info);
    }
}
