/*
 * Registers the two interactor classes, SmlGetChooseBankList and its base SmlUseCase, with WaxDim
 * under one WaxInfo holding the module name and version.
 */
package com.lanrovan.android.sdkmanuallogin.interactor;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginInteractor_GeneratedWaxDim 
		extends WaxDim {
	public SdkManualLogin_ComLanrovanAndroidSdkmanualloginInteractor_GeneratedWaxDim() {
		// The count passed to init matches the two registrations below.
		super.init(2);
		WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "1.0.30");
		registerWaxDim(SmlGetChooseBankList.class.getName(), waxInfo);
		registerWaxDim(SmlUseCase.class.getName(), waxInfo);
	}
}
