/*
 * Registers BLRequest and BLObjectRequest with one WaxInfo that names this library and its
 * version. The 2 passed to init matches the two registrations, and @Keep keeps the class through
 * shrinking.
 */
package com.lanrovan.sdk.billbase.remote.request;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimportBase_ComLanrovanSdkBillbaseRemoteRequest_GeneratedWaxDim extends WaxDim {
    public SdkBillimportBase_ComLanrovanSdkBillbaseRemoteRequest_GeneratedWaxDim() {
        super.init(2);

        final WaxInfo info = new WaxInfo("sdk-billimport-base", "2.2.8");

        registerWaxDim(BLRequest.class.getName(), info);
        registerWaxDim(BLObjectRequest.class.getName(), info);
    }
}
