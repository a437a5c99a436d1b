package com.lanrovan.android.sdkemaillogin.bridge;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 本地维度扫描注册器
 */
@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginBridge_GeneratedWaxDim extends WaxDim
{

    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginBridge_GeneratedWaxDim()
    {
        super.init(4);
    WaxInfo info = new WaxInfo("sdk-email-login", "5.1.49");
        registerWaxDim(ErEmailRefreshImp.class.getName(), info);
        registerWaxDim(IQQRefresh.class.getName(), info);
        registerWaxDim(ErShowSuccessImp.class.getName(), info);
        registerWaxDim(ErEmailRefreshCallBackImp.class.getName(), info);
    }
}
