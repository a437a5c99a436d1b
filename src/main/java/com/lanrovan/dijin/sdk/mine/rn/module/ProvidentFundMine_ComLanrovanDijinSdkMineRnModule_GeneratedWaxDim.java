/*
 * Registers the MineReactModule class name with the WaxDim base under a WaxInfo. The count passed
 * to init matches the single registration that follows.
 */
package com.lanrovan.dijin.sdk.mine.rn.module;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundMine_ComLanrovanDijinSdkMineRnModule_GeneratedWaxDim extends WaxDim {
    public ProvidentFundMine_ComLanrovanDijinSdkMineRnModule_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("provident-fund-mine", "3.1.7");
        registerWaxDim(MineReactModule.class.getName(), waxInfo);
    }
}
