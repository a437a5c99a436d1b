/*
 * Registers four presenter class names from the sdk-manual-login package with WaxDim, all sharing
 * one WaxInfo made from the module name and version string. The constructor calls init with 4,
 * equal to the number of registerWaxDim calls that follow.
 */
package com.lanrovan.android.sdkmanuallogin.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginPresenter_GeneratedWaxDim extends WaxDim {

    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginPresenter_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "1.0.30");
        registerWaxDim("com.lanrovan.android.sdkmanuallogin.presenter.SmlMvpBasePresenter", waxInfo);
        registerWaxDim("com.lanrovan.android.sdkmanuallogin.presenter.SmlManualCardDetailPresenterImpl", waxInfo);
        registerWaxDim("com.lanrovan.android.sdkmanuallogin.presenter.SmlChooseJustBankPresenter", waxInfo);
        registerWaxDim("com.lanrovan.android.sdkmanuallogin.presenter.SmlMvpPresenter", waxInfo);
    }
}
