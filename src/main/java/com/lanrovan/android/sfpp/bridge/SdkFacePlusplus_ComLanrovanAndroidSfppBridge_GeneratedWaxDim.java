/*
 * Registers the bridge package's two JS handler class names with WaxDim. Both share one WaxInfo
 * that holds a module name and a version string.
 */
package com.lanrovan.android.sfpp.bridge;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfppBridge_GeneratedWaxDim extends WaxDim{
    public SdkFacePlusplus_ComLanrovanAndroidSfppBridge_GeneratedWaxDim() {
        // The count given to init matches the two registerWaxDim calls below.
        super.init(2);
                WaxInfo temp;

            temp = new WaxInfo("sdk-face-plusplus", "3.0.0");
            // Class names are plain strings, so renaming or moving a class means updating this
            // text by hand.
            super.registerWaxDim("com.lanrovan.android.sfpp.bridge.SFPPOcrBridge", temp);
            super.registerWaxDim("com.lanrovan.android.sfpp.bridge.SFPPLiveBridge", temp);
            }
}
