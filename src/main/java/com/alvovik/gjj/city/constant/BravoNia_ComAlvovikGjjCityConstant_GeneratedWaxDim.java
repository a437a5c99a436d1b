/*
 * Registers the Constant class name with the WaxDim base class under one WaxInfo built from a name
 * and a version string.
 */
package com.alvovik.gjj.city.constant;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class BravoNia_ComAlvovikGjjCityConstant_GeneratedWaxDim extends WaxDim {
    public BravoNia_ComAlvovikGjjCityConstant_GeneratedWaxDim() {
        // Count of one matches the single registration below.
        this.init(1);
        final WaxInfo waxInfo = new WaxInfo("provident-fund-city", "1.0.21");
        registerWaxDim("com.alvovik.gjj.city.constant.Constant", waxInfo);
    }
}
