/*
 * Registers the NativeDispatchPackage class name with the WaxDim base under a WaxInfo. The count
 * passed to init matches the single registration.
 */
package com.lanrovan.dijin.sdk.mine.rn;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundMine_ComLanrovanDijinSdkMineRn_GeneratedWaxDim extends WaxDim {
    public ProvidentFundMine_ComLanrovanDijinSdkMineRn_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("provident-fund-mine", "3.1.7");
        registerWaxDim(NativeDispatchPackage.class.getName(), waxInfo);
    }
}
