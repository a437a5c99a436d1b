/*
 * Registers the ImportSuccessEvent class name with WaxDim under one WaxInfo for the sdk-billimport
 * module; init receives 1, the number of registrations that follow.
 */
package com.lanrovan.android.billimport.event;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportEvent_GeneratedWaxDim extends WaxDim {

    public SdkBillimport_ComLanrovanAndroidBillimportEvent_GeneratedWaxDim() {
        super.init(1);
        WaxInfo info = new WaxInfo("sdk-billimport", "5.1.12");
        registerWaxDim(ImportSuccessEvent.class.getName(), info);
    }
}
