/*
 * Registers the class names of VersionItem and FeedBackType with the WaxDim base under one shared
 * WaxInfo. The count passed to init matches these two registrations.
 */
package com.lanrovan.dijin.sdk.mine.bean;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundMine_ComLanrovanDijinSdkMineBean_GeneratedWaxDim extends WaxDim {
    public ProvidentFundMine_ComLanrovanDijinSdkMineBean_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("provident-fund-mine", "3.1.7");
        registerWaxDim(VersionItem.class.getName(), waxInfo);
        registerWaxDim(FeedBackType.class.getName(), waxInfo);
    }
}
