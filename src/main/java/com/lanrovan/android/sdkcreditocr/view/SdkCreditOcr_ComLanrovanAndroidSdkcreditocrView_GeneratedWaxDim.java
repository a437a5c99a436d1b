/*
 * Registers the CameraView and ViewFinderView class names with WaxDim, both under one shared
 * WaxInfo holding the module name and version, after calling the base init with 2.
 */
package com.lanrovan.android.sdkcreditocr.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditOcr_ComLanrovanAndroidSdkcreditocrView_GeneratedWaxDim extends WaxDim {

    public SdkCreditOcr_ComLanrovanAndroidSdkcreditocrView_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-credit-ocr", "1.0.10");
        registerWaxDim(CameraView.class.getName(), waxInfo);
        registerWaxDim(ViewFinderView.class.getName(), waxInfo);
    }
}
