package com.lanrovan.android.bbs.sdk.tipstab;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkTipstab_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkTipstab_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "8.0.19");
        this.registerWaxDim(BBSTipsTabContract.class.getName(), waxInfo);
        this.registerWaxDim(BBSTipsTabPresenter.class.getName(), waxInfo);
        this.registerWaxDim(DaRenListRepository.class.getName(), waxInfo);
    }
}
