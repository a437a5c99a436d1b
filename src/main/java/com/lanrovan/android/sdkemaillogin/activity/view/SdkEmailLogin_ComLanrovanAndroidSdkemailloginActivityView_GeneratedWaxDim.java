package com.lanrovan.android.sdkemaillogin.activity.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 本地维度扫描注册器
 */
@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityView_GeneratedWaxDim extends WaxDim
{

    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityView_GeneratedWaxDim()
    {
        super.init(3);
    WaxInfo info = new WaxInfo("sdk-email-login", "5.1.49");
        registerWaxDim(ErMvpView.class.getName(), info);
        registerWaxDim(ErImportEmailView.class.getName(), info);
        registerWaxDim(ErEmailParseView.class.getName(), info);
    }
}
