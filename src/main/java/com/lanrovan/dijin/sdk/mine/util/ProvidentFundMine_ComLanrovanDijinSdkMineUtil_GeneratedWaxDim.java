package com.lanrovan.dijin.sdk.mine.util;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Registers FeedBackUtil, VersionUtil and MinePigeonRegisterManager under provident-fund-mine
 * 3.1.7; init gets 3, one per registration.
 */
@Keep
public class ProvidentFundMine_ComLanrovanDijinSdkMineUtil_GeneratedWaxDim extends WaxDim {
    public ProvidentFundMine_ComLanrovanDijinSdkMineUtil_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("provident-fund-mine", "3.1.7");
        registerWaxDim(FeedBackUtil.class.getName(), waxInfo);
        registerWaxDim(VersionUtil.class.getName(), waxInfo);
        registerWaxDim(MinePigeonRegisterManager.class.getName(), waxInfo);
    }
}
