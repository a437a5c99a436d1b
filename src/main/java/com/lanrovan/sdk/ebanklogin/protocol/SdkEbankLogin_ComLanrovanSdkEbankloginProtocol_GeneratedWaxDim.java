/*
 * Registers BAARemoteClient's class name with this module's name and version info, after init is
 * given the number of classes registered, here one.
 */
package com.lanrovan.sdk.ebanklogin.protocol;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginProtocol_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginProtocol_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login","3.1.73");
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.BAARemoteClient.class.getName(),waxInfo);
    }
}
