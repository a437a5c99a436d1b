/*
 * Registers IDCardAttr's fully qualified name with the WaxDim base, paired with a WaxInfo holding
 * a name and a version string.
 */
package com.megvii.idcardquality.bean;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class SdkFacePlusplus_ComMegviiIdcardqualityBean_GeneratedWaxDim extends WaxDim {


    public SdkFacePlusplus_ComMegviiIdcardqualityBean_GeneratedWaxDim() {
        // The count matches the single registration.
        super.init(1);
            WaxInfo info = new WaxInfo("sdk-face-plusplus","3.0.0");
            registerWaxDim(IDCardAttr.class.getName(), info);
    }
}
