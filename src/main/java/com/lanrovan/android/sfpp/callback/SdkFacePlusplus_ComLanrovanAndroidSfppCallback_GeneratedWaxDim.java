/*
 * Registers the callback package's single result class name with WaxDim, using a WaxInfo that
 * holds the module name and version.
 */
package com.lanrovan.android.sfpp.callback;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfppCallback_GeneratedWaxDim extends WaxDim{
    public SdkFacePlusplus_ComLanrovanAndroidSfppCallback_GeneratedWaxDim() {
        // The count of 1 matches the single registration below.
        super.init(1);
                WaxInfo temp;

            temp = new WaxInfo("sdk-face-plusplus", "3.0.0");
            // A plain string, so it must follow any rename of SFCallBack.
            super.registerWaxDim("com.lanrovan.android.sfpp.callback.SFCallBack", temp);
            }
}
