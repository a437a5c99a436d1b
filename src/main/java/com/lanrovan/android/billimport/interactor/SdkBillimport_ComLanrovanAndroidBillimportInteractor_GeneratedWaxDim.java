/*
 * Registers UseCase and the five interactor classes built on it with WaxDim, all under one shared
 * WaxInfo for sdk-billimport; init receives 6, matching the six registrations below.
 */
package com.lanrovan.android.billimport.interactor;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportInteractor_GeneratedWaxDim extends WaxDim {

    public SdkBillimport_ComLanrovanAndroidBillimportInteractor_GeneratedWaxDim() {
        super.init(6);
        WaxInfo info = new WaxInfo("sdk-billimport", "5.1.12");
        registerWaxDim(GetImportBankList.class.getName(), info);
        registerWaxDim(GetBillBanner.class.getName(), info);
        registerWaxDim(GetChooseBankList.class.getName(), info);
        registerWaxDim(GetBindCardCount.class.getName(), info);
        registerWaxDim(UseCase.class.getName(), info);
        registerWaxDim(GetOtherBillBanner.class.getName(), info);
    }
}
