/*
 * Registers CNeutronService, keyed by its fully qualified class name, with a WaxInfo holding the
 * module name "provident-fund-config" and its version, through the WaxDim base.
 */
package com.lanrovan.android;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundConfig_ComLanrovanAndroid_GeneratedWaxDim extends WaxDim {

    public ProvidentFundConfig_ComLanrovanAndroid_GeneratedWaxDim(){
        // The 1 equals the count of registerWaxDim calls in init below.
        super.init(1);init();
    }

    private void init(){
        WaxInfo info_1 = new WaxInfo("provident-fund-config", "1.0.16");
        super.registerWaxDim(CNeutronService.class.getName(), info_1);
    }
}
