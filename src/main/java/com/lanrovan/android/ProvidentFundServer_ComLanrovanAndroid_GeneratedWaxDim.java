/*
 * Registers ServerNeutronService, keyed by its fully qualified class name, with a WaxInfo holding
 * the module name "provident-fund-server" and its version, through the WaxDim base.
 */
package com.lanrovan.android;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundServer_ComLanrovanAndroid_GeneratedWaxDim extends WaxDim {

    public ProvidentFundServer_ComLanrovanAndroid_GeneratedWaxDim(){
        // The 1 equals the count of registerWaxDim calls in init below.
        super.init(1);init();
    }

    private void init(){
        WaxInfo info_1 = new WaxInfo("provident-fund-server", "2.1.1");
        super.registerWaxDim(ServerNeutronService.class.getName(), info_1);
    }
}
