/*
 * Registers BuildConfig and BillImportNeutronService, each keyed by its fully qualified class
 * name, with one WaxInfo naming the module "sdk-billimport" and its version, through the WaxDim
 * base.
 */
package com.lanrovan.android;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroid_GeneratedWaxDim extends WaxDim {

    public SdkBillimport_ComLanrovanAndroid_GeneratedWaxDim(){
        // The 2 equals the two registerWaxDim calls in init below.
        super.init(2);init();
    }

    private void init(){
        WaxInfo info_1 = new WaxInfo("sdk-billimport", "5.1.12");
        super.registerWaxDim(BuildConfig.class.getName(), info_1);
        super.registerWaxDim(BillImportNeutronService.class.getName(), info_1);
    }
}
