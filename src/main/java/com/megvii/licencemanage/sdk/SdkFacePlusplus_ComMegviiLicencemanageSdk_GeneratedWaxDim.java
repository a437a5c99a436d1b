/*
 * Registers the name of class a from this package with the WaxDim base under one shared WaxInfo,
 * when constructed.
 */
package com.megvii.licencemanage.sdk;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class SdkFacePlusplus_ComMegviiLicencemanageSdk_GeneratedWaxDim extends WaxDim {


    public SdkFacePlusplus_ComMegviiLicencemanageSdk_GeneratedWaxDim() {
        super.init(1);
            WaxInfo info = new WaxInfo("sdk-face-plusplus","3.0.0");
            // getName gives the package-qualified name, com.megvii.licencemanage.sdk.a.
            registerWaxDim(a.class.getName(), info);
    }
}
