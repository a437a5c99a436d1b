/*
 * Registers ServerSDKManager and ServerSDKLauncher by class name against one shared WaxInfo for
 * the server module; the count passed to init matches these two registrations.
 */
package com.lanrovan.dijin.sdk.server;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundServer_ComLanrovanDijinSdkServer_GeneratedWaxDim extends WaxDim {
    public ProvidentFundServer_ComLanrovanDijinSdkServer_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("provident-fund-server","2.1.1");
        registerWaxDim(ServerSDKManager.class.getName(), waxInfo);
        registerWaxDim(ServerSDKLauncher.class.getName(), waxInfo);
    }
}
