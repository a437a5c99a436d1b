/*
 * Registers BuildConfig's class name with the WaxDim base at construction, under one WaxInfo name
 * and version.
 */
package com.bravonia;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class BravoNia_ComBravonia_GeneratedWaxDim extends WaxDim {


    public BravoNia_ComBravonia_GeneratedWaxDim() {
        // The argument equals the registration count below.
        super.init(1);
            WaxInfo info = new WaxInfo("provident-fund-city","1.0.21");
            registerWaxDim(BuildConfig.class.getName(), info);
    }
}
