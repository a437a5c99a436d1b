/*
 * Registers the names of two listener types from this package with the WaxDim base, both tagged
 * with one WaxInfo name and version.
 */
package com.lanrovan.android.sdkcreditocr.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditOcr_ComLanrovanAndroidSdkcreditocrListener_GeneratedWaxDim extends WaxDim{
    public SdkCreditOcr_ComLanrovanAndroidSdkcreditocrListener_GeneratedWaxDim(){
        // Equals the two registrations below.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-credit-ocr", "1.0.10");
        registerWaxDim(ScoObserver.class.getName(), waxInfo);
        registerWaxDim(ScoListener.class.getName(), waxInfo);
    }
}
