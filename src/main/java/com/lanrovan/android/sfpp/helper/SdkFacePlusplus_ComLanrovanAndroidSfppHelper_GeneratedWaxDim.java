/*
 * Registers the three helper class names of this package with WaxDim, all under one shared WaxInfo
 * holding the module name and version.
 */
package com.lanrovan.android.sfpp.helper;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfppHelper_GeneratedWaxDim extends WaxDim{
    public SdkFacePlusplus_ComLanrovanAndroidSfppHelper_GeneratedWaxDim() {
        // The count of 3 matches the registrations below. Adding a helper means changing both.
        super.init(3);
                WaxInfo temp;

            temp = new WaxInfo("sdk-face-plusplus", "3.0.0");
            // These names are strings, so the compiler does not check them against the real
            // classes.
            super.registerWaxDim("com.lanrovan.android.sfpp.helper.SFSafeCheckHelper", temp);
            super.registerWaxDim("com.lanrovan.android.sfpp.helper.SFLiveHelper", temp);
            super.registerWaxDim("com.lanrovan.android.sfpp.helper.SFOcrHelper", temp);
            }
}
