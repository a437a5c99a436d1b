/*
 * Registers FinanceWaxNeutronService, keyed by its fully qualified class name, with a WaxInfo
 * holding the module name "sdk-finance-wax" and its version, through the WaxDim base.
 */
package com.lanrovan.android;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceWax_ComLanrovanAndroid_GeneratedWaxDim extends WaxDim {

    public SdkFinanceWax_ComLanrovanAndroid_GeneratedWaxDim(){
        // The 1 equals the count of registerWaxDim calls in init below.
        super.init(1);init();
    }

    private void init(){
        WaxInfo info_1 = new WaxInfo("sdk-finance-wax", "1.1.3");
        super.registerWaxDim(FinanceWaxNeutronService.class.getName(), info_1);
    }
}
