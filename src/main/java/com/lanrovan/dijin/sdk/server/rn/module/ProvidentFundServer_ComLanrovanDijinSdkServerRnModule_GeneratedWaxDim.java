/*
 * Registers ServerReactModule by class name against a WaxInfo with the same module name and
 * version as the server package; init receives one, matching the single registration.
 */
package com.lanrovan.dijin.sdk.server.rn.module;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundServer_ComLanrovanDijinSdkServerRnModule_GeneratedWaxDim extends WaxDim {
    public ProvidentFundServer_ComLanrovanDijinSdkServerRnModule_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("provident-fund-server","2.1.1");
        registerWaxDim(ServerReactModule.class.getName(), waxInfo);
    }
}
