package com.lanrovan.android.billimport.viewmodel;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportViewmodel_GeneratedWaxDim extends WaxDim {
    public SdkBillimport_ComLanrovanAndroidBillimportViewmodel_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-billimport", "5.1.12");
        this.registerWaxDim(ChooseBankModel.class.getName(), waxInfo);
    }
}
