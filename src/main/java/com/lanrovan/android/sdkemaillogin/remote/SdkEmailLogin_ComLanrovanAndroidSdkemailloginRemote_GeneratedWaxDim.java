/*
 * Registers the five public classes of this package with the WaxDim base under one shared WaxInfo
 * for the sdk-email-login module. @Keep stops code shrinking from removing or renaming the class,
 * whose constructor does all the work.
 */
package com.lanrovan.android.sdkemaillogin.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginRemote_GeneratedWaxDim extends WaxDim{
    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginRemote_GeneratedWaxDim() {
        super.init(5);
        //模块配置
        WaxInfo info = new WaxInfo("sdk-email-login", "5.1.49");

        //对外暴露各个接口对应的WaxDim
        registerWaxDim(ErObjectRequest.class.getName(), info);
        registerWaxDim(ErResponseParser.class.getName(), info);
        registerWaxDim(ErJsonObject.class.getName(), info);
        registerWaxDim(ErRequest.class.getName(), info);
        registerWaxDim(ErRemoteClient.class.getName(), info);
    }
}
