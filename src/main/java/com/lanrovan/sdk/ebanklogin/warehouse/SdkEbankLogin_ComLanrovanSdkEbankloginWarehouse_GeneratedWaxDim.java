/*
 * Registers BAAStatusWarehouse by its fully qualified class name with the config SDK's WaxDim,
 * tagged with this module's name and version.
 */
package com.lanrovan.sdk.ebanklogin.warehouse;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginWarehouse_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginWarehouse_GeneratedWaxDim() {
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "3.1.73");
        super.registerWaxDim("com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse", waxInfo);
    }
}
