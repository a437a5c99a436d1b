package com.lanrovan.android.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundFinancial_ComLanrovanAndroidUtils_GeneratedWaxDim extends WaxDim {

    public ProvidentFundFinancial_ComLanrovanAndroidUtils_GeneratedWaxDim() {
        super.init(1);
        WaxInfo info = new WaxInfo("provident-fund-financial", "1.1.3");

        registerWaxDim(ActivityUtils.class.getName(), info);
    }
}
