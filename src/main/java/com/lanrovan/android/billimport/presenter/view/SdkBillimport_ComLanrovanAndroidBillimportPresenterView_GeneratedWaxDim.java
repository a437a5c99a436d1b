/*
 * Registers this package's two view interfaces by class name through the inherited registerWaxDim,
 * each with the same WaxInfo holding an SDK name and a version string.
 */
package com.lanrovan.android.billimport.presenter.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportPresenterView_GeneratedWaxDim extends WaxDim{
	public SdkBillimport_ComLanrovanAndroidBillimportPresenterView_GeneratedWaxDim() {
        // The argument equals the number of registerWaxDim calls that follow, here two.
        super.init(2);
		WaxInfo wai = new WaxInfo("sdk-billimport", "5.1.12");
		this.registerWaxDim(ChooseJustBankView.class.getName(), wai);
		this.registerWaxDim(MvpView.class.getName(), wai);
    }
}
