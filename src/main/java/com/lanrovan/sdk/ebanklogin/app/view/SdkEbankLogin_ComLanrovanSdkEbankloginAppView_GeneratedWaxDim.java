/*
 * Registers the class names of the two view contracts, the login screen and the status page, with
 * the WaxDim base under one shared WaxInfo.
 */
package com.lanrovan.sdk.ebanklogin.app.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginAppView_GeneratedWaxDim extends WaxDim{
    public SdkEbankLogin_ComLanrovanSdkEbankloginAppView_GeneratedWaxDim(){
        // init receives 2, matching the two registerWaxDim calls below.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "3.1.73");
        registerWaxDim("com.lanrovan.sdk.ebanklogin.app.view.NbkLoginView", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.app.view.BankSdkStatusView", waxInfo);
    }
}
