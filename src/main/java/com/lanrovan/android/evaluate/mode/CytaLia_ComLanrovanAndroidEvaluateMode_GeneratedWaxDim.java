/*
 * On construction, calls init with 2 and then registers the two model classes of this package,
 * Comment and EvaluateParams, against one WaxInfo instance built once and shared by both calls.
 */
package com.lanrovan.android.evaluate.mode;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class CytaLia_ComLanrovanAndroidEvaluateMode_GeneratedWaxDim extends WaxDim {
    public CytaLia_ComLanrovanAndroidEvaluateMode_GeneratedWaxDim(){
        super();
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("ss-feedback-sdk", "1.1.28");
        registerWaxDim("com.lanrovan.android.evaluate.mode.Comment",waxInfo);
        registerWaxDim("com.lanrovan.android.evaluate.mode.EvaluateParams",waxInfo);
    }
}
