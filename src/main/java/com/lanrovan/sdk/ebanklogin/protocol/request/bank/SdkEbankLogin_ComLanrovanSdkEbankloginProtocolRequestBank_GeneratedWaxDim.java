/*
 * Registers the class names of the bank-login request types under one shared module name and
 * version info object. These cover the public key, login status, login by entry, captcha submit,
 * login, import progress, entry list and bank list requests.
 */
package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginProtocolRequestBank_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginProtocolRequestBank_GeneratedWaxDim() {
        // Passes the count of classes registered below, eight. Keep this number in step with the
        // registerWaxDim calls whenever a request class is added or dropped.
        super.init(8);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login","3.1.73");
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAPublicKeyRequest.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginStatusRequest.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginByEntryRequest.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginSubmitCaptchaRequest.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginRequest.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAImportProgressRequest.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAEntryListRequest.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAABankListRequest.class.getName(),waxInfo);
    }
}
