/*
 * Registers six classes of this package by fully qualified name with the WaxDim base, sharing one
 * WaxInfo built from a module label and version string; @Keep keeps shrinking from removing or
 * renaming the class.
 */
package com.lanrovan.android.billimport;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimport_GeneratedWaxDim extends WaxDim {
    public SdkBillimport_ComLanrovanAndroidBillimport_GeneratedWaxDim() {
        // The count 6 equals the number of registerWaxDim calls below.
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-billimport", "5.1.12");

        registerWaxDim(DefaultObserver.class.getName(), waxInfo);
        registerWaxDim(BillImportSDKManager.class.getName(), waxInfo);
        registerWaxDim(BISubscriber.class.getName(), waxInfo);
        registerWaxDim(DefaultSubscriber.class.getName(), waxInfo);
        registerWaxDim(BIConstants.class.getName(), waxInfo);
        registerWaxDim(BIObserver.class.getName(), waxInfo);
    }
}
