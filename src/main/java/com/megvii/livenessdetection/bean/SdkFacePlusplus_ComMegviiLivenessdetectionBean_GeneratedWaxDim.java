/*
 * Registers the names of two classes in this package with the WaxDim base at construction, each
 * tagged with one shared WaxInfo.
 */
package com.megvii.livenessdetection.bean;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class SdkFacePlusplus_ComMegviiLivenessdetectionBean_GeneratedWaxDim extends WaxDim {


    public SdkFacePlusplus_ComMegviiLivenessdetectionBean_GeneratedWaxDim() {
        super.init(2);
            // The name and version match those in every other sdk-face-plusplus registration.
            WaxInfo info = new WaxInfo("sdk-face-plusplus","3.0.0");
            registerWaxDim(FaceIDDataStruct.class.getName(), info);
            registerWaxDim(FaceInfo.class.getName(), info);
    }
}
