/*
 * Registers BuildConfig's class name with the config SDK's WaxDim base, tagged with a WaxInfo
 * carrying the module name and version.
 */
package com.obravik;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class Financial_container_ComObravik_GeneratedWaxDim extends WaxDim {

    public Financial_container_ComObravik_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("financial_container", "1.4.5");

        registerWaxDim(BuildConfig.class.getName(), waxInfo);
    }

}
