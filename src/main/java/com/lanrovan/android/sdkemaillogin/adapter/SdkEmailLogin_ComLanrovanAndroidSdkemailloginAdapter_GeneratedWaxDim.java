package com.lanrovan.android.sdkemaillogin.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated Adapter Registrar Register
 */
@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginAdapter_GeneratedWaxDim extends WaxDim
{

    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginAdapter_GeneratedWaxDim()
    {
        super.init(2);
    WaxInfo info = new WaxInfo("sdk-email-login", "5.1.49");
        registerWaxDim(ErHasOldAdapter.class.getName(), info);
        registerWaxDim(ErMailBrandAdapter.class.getName(), info);
    }
}
