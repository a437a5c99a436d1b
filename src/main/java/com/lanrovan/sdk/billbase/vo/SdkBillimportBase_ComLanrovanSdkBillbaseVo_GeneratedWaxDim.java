/*
 * Registers this package's three value classes by class name with one shared WaxInfo that carries
 * the module name and version. The constructor calls init with 3, matching the three
 * registerWaxDim calls that follow.
 */
package com.lanrovan.sdk.billbase.vo;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimportBase_ComLanrovanSdkBillbaseVo_GeneratedWaxDim extends WaxDim {
    public SdkBillimportBase_ComLanrovanSdkBillbaseVo_GeneratedWaxDim()
    {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-billimport-base", "2.2.8");
        this.registerWaxDim(BLImportBanner.class.getName(), waxInfo);
        this.registerWaxDim(CardHome.class.getName(), waxInfo);
        this.registerWaxDim(BLBannerInfo.class.getName(), waxInfo);
    }
}
