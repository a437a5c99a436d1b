/*
 * Registers the city module's manager and launcher class names with WaxDim under one shared
 * WaxInfo (provident-fund-city, 1.0.21), after init(2). @Keep stops code shrinkers from removing
 * or renaming the class.
 */
package com.alvovik.gjj.city;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class BravoNia_ComAlvovikGjjCity_GeneratedWaxDim extends WaxDim {
    public BravoNia_ComAlvovikGjjCity_GeneratedWaxDim() {
        super();
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("provident-fund-city", "1.0.21");
        registerWaxDim(com.alvovik.gjj.city.CitySDKManager.class.getName(), waxInfo);
        registerWaxDim(com.alvovik.gjj.city.CitySDKLauncher.class.getName(), waxInfo);
    }
}
