/*
 * Registers the ScoFileUtils class name with WaxDim under a WaxInfo holding the module name and
 * version, after calling the base init with 1 before that single registration.
 */
package com.lanrovan.android.sdkcreditocr.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditOcr_ComLanrovanAndroidSdkcreditocrUtils_GeneratedWaxDim extends WaxDim {

    public SdkCreditOcr_ComLanrovanAndroidSdkcreditocrUtils_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-credit-ocr", "1.0.10");
        registerWaxDim(ScoFileUtils.class.getName(), waxInfo);
    }
}
