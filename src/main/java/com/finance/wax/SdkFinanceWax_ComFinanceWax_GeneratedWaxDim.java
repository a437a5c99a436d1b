/*
 * Registers seven class names from this package under one shared WaxInfo holding the module name
 * and its version.
 */
package com.finance.wax;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceWax_ComFinanceWax_GeneratedWaxDim extends WaxDim {

    public SdkFinanceWax_ComFinanceWax_GeneratedWaxDim() {
        // The 7 passed to init equals the number of registerWaxDim calls below.
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-wax", "1.1.3");
        registerWaxDim(Constants.class.getName(), waxInfo);
        registerWaxDim(UCenterHelper.class.getName(), waxInfo);
        registerWaxDim(FinanceJsCallbackMiddleWare.class.getName(), waxInfo);
        registerWaxDim(ActionRecord.class.getName(), waxInfo);
        registerWaxDim(FinanceWaxLauncher.class.getName(), waxInfo);
        registerWaxDim(FinanceWaxActivity.class.getName(), waxInfo);
        registerWaxDim(FinanceWaxFragment.class.getName(), waxInfo);
    }
}
