/*
 * Registers four class names from the shelf package, ActionRecord among them, under a single
 * WaxInfo holding an SDK label and a version string. init receives 4, the same as the number of
 * registrations, and all of this runs in the constructor.
 */
package com.finance.shelf;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceShelf_ComFinanceShelf_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelf_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "1.2.5");
        registerWaxDim(FinancePaySuccessMiddleWare.class.getName(), waxInfo);
        registerWaxDim(Constants.class.getName(), waxInfo);
        registerWaxDim(FinanceShelfLauncher.class.getName(), waxInfo);
        registerWaxDim(ActionRecord.class.getName(), waxInfo);
    }
}
