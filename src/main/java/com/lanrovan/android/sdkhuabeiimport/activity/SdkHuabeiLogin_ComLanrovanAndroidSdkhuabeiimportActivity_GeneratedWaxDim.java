/*
 * Constructor calls init with 3, then registers the class names of ShbParseResultActivity,
 * ShbBaseActivity and ShbImportActivity, all against one WaxInfo for the sdk-huabei-login module.
 */
package com.lanrovan.android.sdkhuabeiimport.activity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportActivity_GeneratedWaxDim extends WaxDim {
    public SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportActivity_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-huabei-login", "1.0.25");
        registerWaxDim(ShbParseResultActivity.class.getName(), waxInfo);
        registerWaxDim(ShbBaseActivity.class.getName(), waxInfo);
        registerWaxDim(ShbImportActivity.class.getName(), waxInfo);
    }
}
