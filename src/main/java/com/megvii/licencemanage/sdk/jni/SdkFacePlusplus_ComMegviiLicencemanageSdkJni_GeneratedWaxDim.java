/*
 * Registers LicenceApi's fully qualified name with the WaxDim base at construction, tagged with
 * one WaxInfo name and version.
 */
package com.megvii.licencemanage.sdk.jni;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class SdkFacePlusplus_ComMegviiLicencemanageSdkJni_GeneratedWaxDim extends WaxDim {


    public SdkFacePlusplus_ComMegviiLicencemanageSdkJni_GeneratedWaxDim() {
        // The 1 passed here equals the number of registrations that follow.
        super.init(1);
            WaxInfo info = new WaxInfo("sdk-face-plusplus","3.0.0");
            registerWaxDim(LicenceApi.class.getName(), info);
    }
}
