/*
 * Registers five page classes of this package with WaxDim, all sharing one WaxInfo for the
 * "sdk-billimport" module. The 5 passed to init matches the number of registerWaxDim calls.
 */
package com.lanrovan.android.billimport.page;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportPage_GeneratedWaxDim extends WaxDim {
    public SdkBillimport_ComLanrovanAndroidBillimportPage_GeneratedWaxDim() {
        super.init(5);
        WaxInfo info = new WaxInfo("sdk-billimport", "5.1.12");
        registerWaxDim(BaseFragment.class.getName(), info);
        registerWaxDim(SearchBillActivity.class.getName(), info);
        registerWaxDim(BillImportActivity.class.getName(), info);
        registerWaxDim(ChooseJustBankActivity.class.getName(), info);
        registerWaxDim(ChooseJustBankFragment.class.getName(), info);
    }
}
