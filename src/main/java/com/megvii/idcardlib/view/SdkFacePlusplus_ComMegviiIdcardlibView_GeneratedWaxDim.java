/*
 * Registers three classes of this package with the WaxDim base at construction, all tagged with
 * the same WaxInfo name and version.
 */
package com.megvii.idcardlib.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class SdkFacePlusplus_ComMegviiIdcardlibView_GeneratedWaxDim extends WaxDim {


    public SdkFacePlusplus_ComMegviiIdcardlibView_GeneratedWaxDim() {
        // init gets 3, matching the number of registerWaxDim calls that follow.
        super.init(3);
            WaxInfo info = new WaxInfo("sdk-face-plusplus","3.0.0");
            registerWaxDim(AutoRatioImageview.class.getName(), info);
            registerWaxDim(IDCardNewIndicator.class.getName(), info);
            registerWaxDim(IDCardIndicator.class.getName(), info);
    }
}
