/*
 * Registers two classes of this package with the WaxDim base, sharing one WaxInfo.
 */
package com.megvii.livenesslib.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class SdkFacePlusplus_ComMegviiLivenesslibView_GeneratedWaxDim extends WaxDim {


    public SdkFacePlusplus_ComMegviiLivenesslibView_GeneratedWaxDim() {
        super.init(2);
            WaxInfo info = new WaxInfo("sdk-face-plusplus","3.0.0");
            // This AutoRatioImageview resolves to this package's class, so its name differs from
            // the one registered under com.megvii.idcardlib.view.
            registerWaxDim(AutoRatioImageview.class.getName(), info);
            registerWaxDim(CircleProgressBar.class.getName(), info);
    }
}
