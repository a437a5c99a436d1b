/*
 * Registers QuerySDKManager, BuildConfig and QuerySDKLauncher by class name against one shared
 * WaxInfo that holds the query module's name and version, all from the constructor.
 */
package com.lanrovan.dijin.sdk.query;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundQuery_ComLanrovanDijinSdkQuery_GeneratedWaxDim extends WaxDim {
    public ProvidentFundQuery_ComLanrovanDijinSdkQuery_GeneratedWaxDim() {
        // The count passed to init matches the three registrations that follow.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("provident-fund-query","4.3.3");
        registerWaxDim(QuerySDKManager.class.getName(), waxInfo);
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
        registerWaxDim(QuerySDKLauncher.class.getName(), waxInfo);
    }
}
