package com.lanrovan.android.sdkemaillogin.data;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 本地维度扫描注册器
 */
@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginData_GeneratedWaxDim extends WaxDim
{

    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginData_GeneratedWaxDim()
    {
        super.init(14);
    WaxInfo info = new WaxInfo("sdk-email-login", "5.1.49");
        registerWaxDim(ErPwdData.class.getName(), info);
        registerWaxDim(ErSupportEmail.class.getName(), info);
        registerWaxDim(ErWebEmail.class.getName(), info);
        registerWaxDim(ErEmailRefreshCancelType.class.getName(), info);
        registerWaxDim(ErJSONObject.class.getName(), info);
        registerWaxDim(ErEmail.class.getName(), info);
        registerWaxDim(ErParseStatus.class.getName(), info);
        registerWaxDim(ErAppStyle.class.getName(), info);
        registerWaxDim(ErClawerEmail.class.getName(), info);
        registerWaxDim(ErActionRecord.class.getName(), info);
        registerWaxDim(ErMailCookie.class.getName(), info);
        registerWaxDim(EmailStatus.class.getName(), info);
        registerWaxDim(ErMailLoginResult.class.getName(), info);
        registerWaxDim(ErUrlKey.class.getName(), info);
    }
}
