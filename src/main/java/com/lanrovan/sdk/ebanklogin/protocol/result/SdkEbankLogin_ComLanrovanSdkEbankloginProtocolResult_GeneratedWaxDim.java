/*
 * Registers four class names under one module name and version info object: three result types and
 * the BAABankBaseResultHelper class. The count of four passed to init matches the four calls
 * below.
 */
package com.lanrovan.sdk.ebanklogin.protocol.result;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginProtocolResult_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginProtocolResult_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login","3.1.73");
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.result.BAARemoveBrokerAccountResult.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.result.BAABrokerListResult.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.result.BAAGetIsAgreeAlaResult.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.result.BAABankBaseResultHelper.class.getName(),waxInfo);
    }
}
