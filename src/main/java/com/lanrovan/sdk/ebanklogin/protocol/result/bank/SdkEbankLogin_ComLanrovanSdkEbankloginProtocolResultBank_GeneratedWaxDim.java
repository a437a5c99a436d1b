/*
 * Registers the class names of six bank result types under one module name and version info
 * object: the base result, bank list, login status, import progress, entry list and public key
 * results.
 */
package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginProtocolResultBank_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginProtocolResultBank_GeneratedWaxDim() {
        // Six, the number of registerWaxDim calls that follow; adding or removing a registered
        // class must change this value too.
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login","3.1.73");
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankBaseResult.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankListResult.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAALoginStatusResult.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAImportProgressResult.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAEntryListResult.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAPublicKeyResult.class.getName(),waxInfo);
    }
}
