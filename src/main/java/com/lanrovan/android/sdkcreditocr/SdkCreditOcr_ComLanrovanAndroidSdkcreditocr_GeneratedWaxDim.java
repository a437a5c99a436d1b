/*
 * Registers the fully qualified names of four classes in this package with the WaxDim base, each
 * tagged with the same WaxInfo name and version pair.
 */
package com.lanrovan.android.sdkcreditocr;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditOcr_ComLanrovanAndroidSdkcreditocr_GeneratedWaxDim extends WaxDim{
    public SdkCreditOcr_ComLanrovanAndroidSdkcreditocr_GeneratedWaxDim(){
        // The count passed to init equals the number of registrations that follow.
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-credit-ocr", "1.0.10");
        registerWaxDim(ScoConstant.class.getName(), waxInfo);
        registerWaxDim(ScoNeutronService.class.getName(), waxInfo);
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
        registerWaxDim(CreditOcrSDK.class.getName(), waxInfo);
    }
}
