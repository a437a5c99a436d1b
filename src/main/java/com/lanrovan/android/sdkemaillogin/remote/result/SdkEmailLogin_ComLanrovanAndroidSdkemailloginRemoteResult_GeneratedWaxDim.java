/*
 * Registers ErResponseStatus and ErJsonConvertable with the WaxDim base under this module's shared
 * WaxInfo, all from the constructor. @Keep prevents code shrinking from dropping or renaming the
 * class.
 */
package com.lanrovan.android.sdkemaillogin.remote.result;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginRemoteResult_GeneratedWaxDim extends WaxDim{
    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginRemoteResult_GeneratedWaxDim() {
        super.init(2);
        //模块配置
        WaxInfo info = new WaxInfo("sdk-email-login", "5.1.49");

        //对外暴露各个接口对应的WaxDim
        registerWaxDim(ErResponseStatus.class.getName(), info);
        registerWaxDim(ErJsonConvertable.class.getName(), info);
    }
}
