/*
 * Registers the three presenter types with WaxDim under one WaxInfo for the "sdk-billimport"
 * module.
 */
package com.lanrovan.android.billimport.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportPresenter_GeneratedWaxDim extends WaxDim {
    public SdkBillimport_ComLanrovanAndroidBillimportPresenter_GeneratedWaxDim() {
        // The count passed to init equals the three registerWaxDim calls that follow.
        super.init(3);
        WaxInfo info = new WaxInfo("sdk-billimport", "5.1.12");
        this.registerWaxDim("com.lanrovan.android.billimport.presenter.MvpBasePresenter", info);
        this.registerWaxDim("com.lanrovan.android.billimport.presenter.ChooseJustBankPresenter", info);
        this.registerWaxDim("com.lanrovan.android.billimport.presenter.MvpPresenter", info);
    }
}
