/*
 * Registers the class names of eight classes in this package with the WaxDim base, all under one
 * shared WaxInfo built from the SDK name "ss-feedback-sdk" and its version string. @Keep marks the
 * class so code shrinking keeps it.
 */
package com.lanrovan.android.evaluate;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class CytaLia_ComLanrovanAndroidEvaluate_GeneratedWaxDim extends WaxDim {

    public CytaLia_ComLanrovanAndroidEvaluate_GeneratedWaxDim() {
        // init is called with 8 before any registration, and exactly eight registerWaxDim calls
        // follow.
        super.init(8);
        WaxInfo info = new WaxInfo("ss-feedback-sdk", "1.1.28");
        registerWaxDim(SocialSecurityEvaluateNeutronService.class.getName(), info);
        registerWaxDim(FeedbackSdkManager.class.getName(), info);
        registerWaxDim(FeedBackSdkLauncher.class.getName(), info);
        registerWaxDim(Util.class.getName(), info);
        registerWaxDim(NotificationDialogActivity.class.getName(), info);
        registerWaxDim(Toasty.class.getName(), info);
        registerWaxDim(SkyLineConstant.class.getName(), info);
        registerWaxDim(EvaluateDialog.class.getName(), info);
    }
}
