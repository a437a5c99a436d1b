/*
 * Registers four adapter class names of this package with the WaxDim base class when constructed,
 * each paired with one shared WaxInfo made from a name and a version string.
 */
package com.alvovik.gjj.city.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * The Keep annotation tells the code shrinker not to strip this class.
 */
@Keep
public class BravoNia_ComAlvovikGjjCityAdapter_GeneratedWaxDim extends WaxDim {

    public BravoNia_ComAlvovikGjjCityAdapter_GeneratedWaxDim() {
        // The argument to init equals the number of registerWaxDim calls that follow.
        this.init(4);
        final WaxInfo waxInfo = new WaxInfo("provident-fund-city", "1.0.21");
        registerWaxDim("com.alvovik.gjj.city.adapter.CityListAdapter", waxInfo);
        registerWaxDim("com.alvovik.gjj.city.adapter.CityListWithHeadersAdapter", waxInfo);
        registerWaxDim("com.alvovik.gjj.city.adapter.HotCityAdapter", waxInfo);
        registerWaxDim("com.alvovik.gjj.city.adapter.DividerDecoration", waxInfo);
    }
}
