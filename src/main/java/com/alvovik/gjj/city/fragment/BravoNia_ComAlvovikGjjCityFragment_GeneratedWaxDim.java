/*
 * Registers the three fragment class names of this package with the WaxDim base class, sharing one
 * WaxInfo made from a name and a version string.
 */
package com.alvovik.gjj.city.fragment;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class BravoNia_ComAlvovikGjjCityFragment_GeneratedWaxDim extends WaxDim {

    public BravoNia_ComAlvovikGjjCityFragment_GeneratedWaxDim() {
        // The init argument matches the three registerWaxDim calls that follow.
        this.init(3);
        final WaxInfo waxInfo = new WaxInfo("provident-fund-city", "1.0.21");
        registerWaxDim("com.alvovik.gjj.city.fragment.BaseFragment", waxInfo);
        registerWaxDim("com.alvovik.gjj.city.fragment.CityListFragment", waxInfo);
        registerWaxDim("com.alvovik.gjj.city.fragment.SearchListFragment", waxInfo);
    }
}
