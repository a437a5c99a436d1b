/*
 * Registers three classes of this package with the WaxDim base under one shared WaxInfo when
 * constructed.
 */
package com.megvii.livenessdetection.impl;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class SdkFacePlusplus_ComMegviiLivenessdetectionImpl_GeneratedWaxDim extends WaxDim {


    public SdkFacePlusplus_ComMegviiLivenessdetectionImpl_GeneratedWaxDim() {
        super.init(3);
            WaxInfo info = new WaxInfo("sdk-face-plusplus","3.0.0");
            // a and b resolve to classes in this package, so their names carry the
            // com.megvii.livenessdetection.impl prefix.
            registerWaxDim(a.class.getName(), info);
            registerWaxDim(EncodeImpl.class.getName(), info);
            registerWaxDim(b.class.getName(), info);
    }
}
