/*
 * Registers five classes of this package with the WaxDim base when constructed; each is keyed by
 * its Class.getName() string and paired with the same WaxInfo.
 */
package com.megvii.livenessdetection;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class SdkFacePlusplus_ComMegviiLivenessdetection_GeneratedWaxDim extends WaxDim {


    public SdkFacePlusplus_ComMegviiLivenessdetection_GeneratedWaxDim() {
        // init receives 5, the number of registerWaxDim calls that follow.
        super.init(5);
            WaxInfo info = new WaxInfo("sdk-face-plusplus","3.0.0");
            registerWaxDim(DetectionConfig.class.getName(), info);
            registerWaxDim(DetectionFrame.class.getName(), info);
            registerWaxDim(Detector.class.getName(), info);
            registerWaxDim(FaceQualityManager.class.getName(), info);
            registerWaxDim(LivenessLicenseManager.class.getName(), info);
    }
}
