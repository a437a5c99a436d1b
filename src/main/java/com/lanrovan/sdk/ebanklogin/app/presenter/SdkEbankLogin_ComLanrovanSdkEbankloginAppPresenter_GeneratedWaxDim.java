/*
 * Registers the login presenter's class name with the WaxDim base under one WaxInfo that holds the
 * module label and version string.
 */
package com.lanrovan.sdk.ebanklogin.app.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginAppPresenter_GeneratedWaxDim extends WaxDim{
    public SdkEbankLogin_ComLanrovanSdkEbankloginAppPresenter_GeneratedWaxDim(){
        // init receives 1, the number of registerWaxDim calls that follow.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "3.1.73");
        registerWaxDim("com.lanrovan.sdk.ebanklogin.app.presenter.NbkLoginPresenter", waxInfo);
    }
}
