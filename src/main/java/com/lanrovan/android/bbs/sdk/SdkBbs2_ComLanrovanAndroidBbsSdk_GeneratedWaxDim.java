/*
 * Registers five SDK classes under one shared WaxInfo carrying the SDK name and a version string,
 * all inside the constructor, so creating the object is the whole registration.
 */
package com.lanrovan.android.bbs.sdk;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSPigeonUtils;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdk_GeneratedWaxDim extends WaxDim{

    public SdkBbs2_ComLanrovanAndroidBbsSdk_GeneratedWaxDim() {
        // The number passed to init matches the five registerWaxDim calls below.
        super.init(5);
        WaxInfo info = new WaxInfo("sdk-bbs2","8.0.19");
        registerWaxDim(BBSLaunchUtils.class.getName(),info);
        registerWaxDim(BBSNeutronService.class.getName(),info);
        registerWaxDim(RecyclerButtonViewUtils.class.getName(),info);
        registerWaxDim(BBSNeutronLaunchUtils.class.getName(),info);
        registerWaxDim(BBSPigeonUtils.class.getName(),info);
    }
}
