/*
 * Registers five classes of the financial module, LazyFragment, the finance activities and
 * fragment, and FinancialNeutronService, each keyed by its fully qualified class name, with one
 * WaxInfo naming "provident-fund-financial" and its version.
 */
package com.lanrovan.android;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundFinancial_ComLanrovanAndroid_GeneratedWaxDim extends WaxDim {

    public ProvidentFundFinancial_ComLanrovanAndroid_GeneratedWaxDim(){
        // The 5 equals the five registerWaxDim calls in init below.
        super.init(5);init();
    }

    private void init(){
        WaxInfo info_1 = new WaxInfo("provident-fund-financial", "1.1.3");
        // All five calls share the single info_1 instance.
        super.registerWaxDim(LazyFragment.class.getName(), info_1);
        super.registerWaxDim(FinanceAssetActivity.class.getName(), info_1);
        super.registerWaxDim(FinancialNeutronService.class.getName(), info_1);
        super.registerWaxDim(FinanceActivity.class.getName(), info_1);
        super.registerWaxDim(FinanceFragment.class.getName(), info_1);
    }
}
