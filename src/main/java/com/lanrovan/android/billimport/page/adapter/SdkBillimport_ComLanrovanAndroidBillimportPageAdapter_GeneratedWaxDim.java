/*
 * Registers ManualChargeActivity and BankListAdapter with WaxDim under one shared WaxInfo for the
 * "sdk-billimport" module.
 */
package com.lanrovan.android.billimport.page.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportPageAdapter_GeneratedWaxDim extends WaxDim {
    public SdkBillimport_ComLanrovanAndroidBillimportPageAdapter_GeneratedWaxDim() {
        // The count passed to init equals the two registerWaxDim calls that follow.
        super.init(2);
        WaxInfo info = new WaxInfo("sdk-billimport", "5.1.12");
        this.registerWaxDim("com.lanrovan.android.billimport.page.adapter.ManualChargeActivity", info);
        this.registerWaxDim("com.lanrovan.android.billimport.page.adapter.BankListAdapter", info);
    }
}
