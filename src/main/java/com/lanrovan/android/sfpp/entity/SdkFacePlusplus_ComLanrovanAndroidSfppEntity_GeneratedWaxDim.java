/*
 * Registers the three entity class names of this package with WaxDim. All three share one WaxInfo
 * that holds the module name and version.
 */
package com.lanrovan.android.sfpp.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfppEntity_GeneratedWaxDim extends WaxDim{
    public SdkFacePlusplus_ComLanrovanAndroidSfppEntity_GeneratedWaxDim() {
        // The count of 3 matches the three registerWaxDim calls.
        super.init(3);
                WaxInfo temp;

            temp = new WaxInfo("sdk-face-plusplus", "3.0.0");
            super.registerWaxDim("com.lanrovan.android.sfpp.entity.AuthStatusEntity", temp);
            super.registerWaxDim("com.lanrovan.android.sfpp.entity.AuthEntity", temp);
            super.registerWaxDim("com.lanrovan.android.sfpp.entity.JsonString", temp);
            }
}
