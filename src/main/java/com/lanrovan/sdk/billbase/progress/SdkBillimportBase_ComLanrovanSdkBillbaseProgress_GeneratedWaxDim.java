/*
 * Registers the class names of ProgressEbankStopTime, BLProgressAllTime and ProgressManager with
 * the WaxDim base, all sharing one WaxInfo for the sdk-billimport-base module; init receives 3,
 * the number of registrations that follow.
 */
package com.lanrovan.sdk.billbase.progress;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 登记本包类的版本信息
 */
@Keep
public class SdkBillimportBase_ComLanrovanSdkBillbaseProgress_GeneratedWaxDim extends WaxDim{

    public SdkBillimportBase_ComLanrovanSdkBillbaseProgress_GeneratedWaxDim() {
        super.init(3);
        WaxInfo abs = new WaxInfo("sdk-billimport-base", "2.2.8");
        registerWaxDim(ProgressEbankStopTime.class.getName(), abs);
        registerWaxDim(BLProgressAllTime.class.getName(), abs);
        registerWaxDim(ProgressManager.class.getName(), abs);
    }

}
