/*
 * Registers the class names of the two contract classes in this package with the WaxDim base class
 * when constructed. Both registrations share a single WaxInfo instance.
 */
package com.lanrovan.android.billimport.contract;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成的类, 用于登记本包内的 wax 类
 */
@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportContract_GeneratedWaxDim extends WaxDim {

    public SdkBillimport_ComLanrovanAndroidBillimportContract_GeneratedWaxDim() {
        // Two here, matching the two registerWaxDim calls that follow.
        super.init(2);

        WaxInfo waxInfo = new WaxInfo("sdk-billimport", "5.1.12");
        registerWaxDim(ManualCardSimpleContract.class.getName(), waxInfo);
        registerWaxDim(ManualCardDetailContract.class.getName(), waxInfo);

    }
}
