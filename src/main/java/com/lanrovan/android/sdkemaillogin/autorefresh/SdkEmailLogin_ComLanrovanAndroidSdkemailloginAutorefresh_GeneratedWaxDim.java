package com.lanrovan.android.sdkemaillogin.autorefresh;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 本地维度扫描注册器
 */
@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginAutorefresh_GeneratedWaxDim extends WaxDim
{

    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginAutorefresh_GeneratedWaxDim()
    {
        super.init(2);
    WaxInfo info = new WaxInfo("sdk-email-login", "5.1.49");
        registerWaxDim(ErAutoRefreshWrap.class.getName(), info);
        registerWaxDim(IAutoRefresh.class.getName(), info);
    }
}
