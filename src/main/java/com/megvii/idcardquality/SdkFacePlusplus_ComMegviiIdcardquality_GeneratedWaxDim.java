/*
 * At construction, registers the fully qualified names of three classes in this package with the
 * WaxDim base, all sharing one WaxInfo.
 */
package com.megvii.idcardquality;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class SdkFacePlusplus_ComMegviiIdcardquality_GeneratedWaxDim extends WaxDim {


    public SdkFacePlusplus_ComMegviiIdcardquality_GeneratedWaxDim() {
        super.init(3);
            // One WaxInfo instance goes to every registration rather than one per class.
            WaxInfo info = new WaxInfo("sdk-face-plusplus","3.0.0");
            registerWaxDim(IDCardQualityAssessment.class.getName(), info);
            registerWaxDim(IDCardQualityLicenseManager.class.getName(), info);
            registerWaxDim(IDCardQualityResult.class.getName(), info);
    }
}
