package com.lanrovan.android.billimport.ui;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportUi_GeneratedWaxDim extends WaxDim {
    public SdkBillimport_ComLanrovanAndroidBillimportUi_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-billimport", "5.1.12");
        this.registerWaxDim(BIDraweeView.class.getName(), waxInfo);
        this.registerWaxDim(CTextView.class.getName(), waxInfo);
        this.registerWaxDim(ManualCardDialog.class.getName(), waxInfo);
    }
}
