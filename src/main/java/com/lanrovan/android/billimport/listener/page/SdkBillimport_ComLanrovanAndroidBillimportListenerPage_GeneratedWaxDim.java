/*
 * Registers the page listener interfaces ImportClickListener and SearchClickListener with WaxDim
 * under one WaxInfo for sdk-billimport; init receives 2, the registration count.
 */
package com.lanrovan.android.billimport.listener.page;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportListenerPage_GeneratedWaxDim extends WaxDim {

    public SdkBillimport_ComLanrovanAndroidBillimportListenerPage_GeneratedWaxDim() {
        super.init(2);
        WaxInfo info = new WaxInfo("sdk-billimport", "5.1.12");
        registerWaxDim(ImportClickListener.class.getName(), info);
        registerWaxDim(SearchClickListener.class.getName(), info);
    }
}
