/*
 * Registers the class names of CbLoadingDialog, CbBaseDialog, NoScrollListView,
 * CbCircularProgressView and CbTextView with the WaxDim base, each paired with one shared WaxInfo.
 */
package com.lanrovan.android.creditbaseui.ui;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditBaseUi_ComLanrovanAndroidCreditbaseuiUi_GeneratedWaxDim extends WaxDim {

    public SdkCreditBaseUi_ComLanrovanAndroidCreditbaseuiUi_GeneratedWaxDim() {
            // The 5 passed to init equals the registrations below, so adding or removing a class
            // means changing both.
            super.init(5);
            
        WaxInfo waxInfo = new WaxInfo("sdk-credit-base-ui","1.0.7");
        registerWaxDim(com.lanrovan.android.creditbaseui.ui.CbLoadingDialog.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.creditbaseui.ui.CbBaseDialog.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.creditbaseui.ui.NoScrollListView.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.creditbaseui.ui.CbCircularProgressView.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.creditbaseui.ui.CbTextView.class.getName(), waxInfo);
    }
}
