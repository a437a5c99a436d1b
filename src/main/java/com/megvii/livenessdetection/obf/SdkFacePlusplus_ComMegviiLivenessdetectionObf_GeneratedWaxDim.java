/*
 * Registers five classes of this package with the WaxDim base when constructed, every one paired
 * with the same WaxInfo.
 */
package com.megvii.livenessdetection.obf;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class SdkFacePlusplus_ComMegviiLivenessdetectionObf_GeneratedWaxDim extends WaxDim {


    public SdkFacePlusplus_ComMegviiLivenessdetectionObf_GeneratedWaxDim() {
        // 5 equals the number of registerWaxDim calls below.
        super.init(5);
            WaxInfo info = new WaxInfo("sdk-face-plusplus","3.0.0");
            // Each short name resolves to a class in this package, giving names under
            // com.megvii.livenessdetection.obf.
            registerWaxDim(d.class.getName(), info);
            registerWaxDim(e.class.getName(), info);
            registerWaxDim(a.class.getName(), info);
            registerWaxDim(b.class.getName(), info);
            registerWaxDim(c.class.getName(), info);
    }
}
