/*
 * Registers the listener package's three classes with WaxDim under one shared WaxInfo for
 * sdk-billimport; init receives 3, matching the registrations that follow.
 */
package com.lanrovan.android.billimport.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportListener_GeneratedWaxDim extends WaxDim {

    public SdkBillimport_ComLanrovanAndroidBillimportListener_GeneratedWaxDim() {
        super.init(3);
        WaxInfo info = new WaxInfo("sdk-billimport", "5.1.12");
        registerWaxDim(OnThrottleClickListener.class.getName(), info);
        registerWaxDim(BillImportListener.class.getName(), info);
        registerWaxDim(BIAllStatusManager.class.getName(), info);
    }
}
