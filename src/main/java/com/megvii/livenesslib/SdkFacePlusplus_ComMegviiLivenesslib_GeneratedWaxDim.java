/*
 * Registers two classes of this package with the WaxDim base at construction, keyed by
 * Class.getName() and sharing one WaxInfo.
 */
package com.megvii.livenesslib;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class SdkFacePlusplus_ComMegviiLivenesslib_GeneratedWaxDim extends WaxDim {


    public SdkFacePlusplus_ComMegviiLivenesslib_GeneratedWaxDim() {
        // 2 matches the two registrations below.
        super.init(2);
            WaxInfo info = new WaxInfo("sdk-face-plusplus","3.0.0");
            registerWaxDim(FaceMask.class.getName(), info);
            registerWaxDim(LivenessActivity.class.getName(), info);
    }
}
