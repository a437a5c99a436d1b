/*
 * Registers the class names of MineSDKManager and MineSDKLauncher with the WaxDim base under one
 * shared WaxInfo. The count passed to init equals the two registrations that follow.
 */
package com.lanrovan.dijin.sdk.mine;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundMine_ComLanrovanDijinSdkMine_GeneratedWaxDim extends WaxDim {
    public ProvidentFundMine_ComLanrovanDijinSdkMine_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("provident-fund-mine", "3.1.7");
        registerWaxDim(MineSDKManager.class.getName(), waxInfo);
        registerWaxDim(MineSDKLauncher.class.getName(), waxInfo);
    }
}
