/*
 * Registers ErBoundEmailService with the WaxDim base under this module's WaxInfo in the
 * constructor; @Keep keeps shrinking tools from removing the class.
 */
package com.lanrovan.android.sdkemaillogin.service;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginService_GeneratedWaxDim extends WaxDim{
    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginService_GeneratedWaxDim() {
        super.init(1);
        //模块配置
        WaxInfo info = new WaxInfo("sdk-email-login", "5.1.49");

        //对外暴露各个接口对应的WaxDim
        registerWaxDim(ErBoundEmailService.class.getName(), info);
    }
}
