/*
 * At construction, registers the names of two classes of this package with the WaxDim base, both
 * sharing one WaxInfo.
 */
package com.megvii.licensemanager;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class SdkFacePlusplus_ComMegviiLicensemanager_GeneratedWaxDim extends WaxDim {


    public SdkFacePlusplus_ComMegviiLicensemanager_GeneratedWaxDim() {
        // 2 matches the two registerWaxDim calls below.
        super.init(2);
            WaxInfo info = new WaxInfo("sdk-face-plusplus","3.0.0");
            registerWaxDim(ILicenseManager.class.getName(), info);
            registerWaxDim(Manager.class.getName(), info);
    }
}
