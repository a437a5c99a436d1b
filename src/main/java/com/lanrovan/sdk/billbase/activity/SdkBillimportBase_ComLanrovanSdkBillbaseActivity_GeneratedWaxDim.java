/*
 * The constructor registers BBBaseActivity and BBBaseImportActivity by class name with WaxDim
 * under one shared WaxInfo for sdk-billimport-base. @Keep stops code shrinking from removing the
 * class.
 */
package com.lanrovan.sdk.billbase.activity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimportBase_ComLanrovanSdkBillbaseActivity_GeneratedWaxDim extends WaxDim {

    public SdkBillimportBase_ComLanrovanSdkBillbaseActivity_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-billimport-base", "2.2.8");
        registerWaxDim(BBBaseActivity.class.getName(), waxInfo);
        registerWaxDim(BBBaseImportActivity.class.getName(), waxInfo);
    }
}
