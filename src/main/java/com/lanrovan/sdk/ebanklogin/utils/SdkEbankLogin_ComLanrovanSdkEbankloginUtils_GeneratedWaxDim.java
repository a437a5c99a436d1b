/*
 * Registers sixteen classes of this package by fully qualified name with the WaxDim base class,
 * all sharing one WaxInfo built from a module name and a version string.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginUtils_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginUtils_GeneratedWaxDim() {
        // init runs with 16 before any registration, the same number as the registerWaxDim calls
        // that follow.
        super.init(16);
        WaxInfo info = new WaxInfo("sdk-ebank-login", "3.1.73");
        registerWaxDim(BAALoginError.class.getName(), info);
        registerWaxDim(BAANeutronKey.class.getName(), info);
        registerWaxDim(BAANbkInputTypeInfoHelper.class.getName(), info);
        registerWaxDim(BAAResUtil.class.getName(), info);
        registerWaxDim(BAAPhoneCallUtil.class.getName(), info);
        registerWaxDim(ImpAccountLoginConfig.class.getName(), info);
        registerWaxDim(BAAACache.class.getName(), info);
        registerWaxDim(BAALruImageCache.class.getName(), info);
        registerWaxDim(BAAAccessInputTypeInfoHelper.class.getName(), info);
        registerWaxDim(BAAAllParseError.class.getName(), info);
        registerWaxDim(CipherUtil.class.getName(), info);
        registerWaxDim(BAAKeyboardUtil.class.getName(), info);
        registerWaxDim(BAAACacheKey.class.getName(), info);
        registerWaxDim(BAAJsonSerializationUtils.class.getName(), info);
        registerWaxDim(BAAStrUtils.class.getName(), info);
        registerWaxDim(BAAJsonFileCacheUtil.class.getName(), info);
    }
}
