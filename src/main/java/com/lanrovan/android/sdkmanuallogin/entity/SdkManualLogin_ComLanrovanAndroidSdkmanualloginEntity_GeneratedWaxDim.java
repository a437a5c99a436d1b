/*
 * Registers the five entity classes of this package with WaxDim, all under one shared WaxInfo that
 * carries the module name and version.
 */
package com.lanrovan.android.sdkmanuallogin.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginEntity_GeneratedWaxDim 
		extends WaxDim {
	public SdkManualLogin_ComLanrovanAndroidSdkmanualloginEntity_GeneratedWaxDim() {
		// The count passed to init matches the five registerWaxDim calls below, so keep the two in
		// step when adding or removing a class.
		super.init(5);
		WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "1.0.30");
		registerWaxDim(SmlJsonString.class.getName(), waxInfo);
		registerWaxDim(SmlModifyData.class.getName(), waxInfo);
		registerWaxDim(SmlJsonBoolean.class.getName(), waxInfo);
		registerWaxDim(SmlChooseBanks.class.getName(), waxInfo);
		registerWaxDim(SmlChooseBankListsEntity.class.getName(), waxInfo);
	}
}
