/*
 * Registers the five listener class names of this package with WaxDim. All five share one WaxInfo
 * that holds the module name and version string.
 */
package com.lanrovan.android.sfpp.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfppListener_GeneratedWaxDim extends WaxDim{
    public SdkFacePlusplus_ComLanrovanAndroidSfppListener_GeneratedWaxDim() {
        // The count of 5 matches the registrations below. Adding or removing a listener means
        // changing this number too.
        super.init(5);
                WaxInfo temp;

            temp = new WaxInfo("sdk-face-plusplus", "3.0.0");
            // Each entry is a string naming a class, so the compiler does not check it against the
            // class.
            super.registerWaxDim("com.lanrovan.android.sfpp.listener.SFSafeCheckListener", temp);
            super.registerWaxDim("com.lanrovan.android.sfpp.listener.SFOCRListener", temp);
            super.registerWaxDim("com.lanrovan.android.sfpp.listener.SFPPOnThrottleClickListener", temp);
            super.registerWaxDim("com.lanrovan.android.sfpp.listener.SFPPSubscriber", temp);
            super.registerWaxDim("com.lanrovan.android.sfpp.listener.SFLiveListener", temp);
            }
}
