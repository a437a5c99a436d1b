/*
 * Registers the names of three activity classes from this package with the WaxDim base, all tagged
 * with one shared WaxInfo name and version.
 */
package com.lanrovan.android.sdkcreditocr.activity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditOcr_ComLanrovanAndroidSdkcreditocrActivity_GeneratedWaxDim extends WaxDim{
    public SdkCreditOcr_ComLanrovanAndroidSdkcreditocrActivity_GeneratedWaxDim(){
        // Matches the three registerWaxDim calls below.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-credit-ocr", "1.0.10");
        registerWaxDim(ScoBaseActivity.class.getName(), waxInfo);
        registerWaxDim(ScoTakePictureActivity.class.getName(), waxInfo);
        registerWaxDim(ScoRecognitionResultActivity.class.getName(), waxInfo);
    }
}
