/*
 * Registers the one entity class name of this package with the WaxDim base, tagged with the
 * package's WaxInfo name and version; init receives 1, matching that single registration.
 */
package com.lanrovan.android.sdkcreditocr.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditOcr_ComLanrovanAndroidSdkcreditocrEntity_GeneratedWaxDim extends WaxDim{
    public SdkCreditOcr_ComLanrovanAndroidSdkcreditocrEntity_GeneratedWaxDim(){
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-credit-ocr", "1.0.10");
        registerWaxDim(ScoBankCardRecogResult.class.getName(), waxInfo);
    }
}
