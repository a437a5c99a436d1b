package com.lanrovan.android.billimport.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportUtils_GeneratedWaxDim extends WaxDim {
    public SdkBillimport_ComLanrovanAndroidBillimportUtils_GeneratedWaxDim() {
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-billimport", "5.1.12");
        this.registerWaxDim(DimenUtils.class.getName(), waxInfo);
        this.registerWaxDim(FrescoUtils.class.getName(), waxInfo);
        this.registerWaxDim(LocalStorage.class.getName(), waxInfo);
        this.registerWaxDim(ResUtils.class.getName(), waxInfo);
        this.registerWaxDim(StrUtils.class.getName(), waxInfo);
        this.registerWaxDim(ViewUtils.class.getName(), waxInfo);
    }
}
