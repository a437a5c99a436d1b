/*
 * Registers BBAdapter's class name with the WaxDim base under one WaxInfo naming the
 * sdk-billimport-base module; init receives 1, matching the single registration.
 */
package com.lanrovan.sdk.billbase.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 登记本包类的版本信息
 */
@Keep
public class SdkBillimportBase_ComLanrovanSdkBillbaseAdapter_GeneratedWaxDim extends WaxDim{

    public SdkBillimportBase_ComLanrovanSdkBillbaseAdapter_GeneratedWaxDim() {
        super.init(1);
        WaxInfo abs = new WaxInfo("sdk-billimport-base", "2.2.8");
        registerWaxDim(BBAdapter.class.getName(), abs);
    }

}
