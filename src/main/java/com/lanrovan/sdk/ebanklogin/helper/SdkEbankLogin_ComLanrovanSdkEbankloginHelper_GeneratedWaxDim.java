/*
 * Registers the five helper classes of this package with the WaxDim base under one WaxInfo naming
 * sdk-ebank-login and its version string.
 */
package com.lanrovan.sdk.ebanklogin.helper;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginHelper_GeneratedWaxDim extends WaxDim {
	public SdkEbankLogin_ComLanrovanSdkEbankloginHelper_GeneratedWaxDim() {
		// init gets 5, the same as the number of registerWaxDim calls that follow.
		super.init(5);	
		// All the registrations share this single WaxInfo instance.
		WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "3.1.73");
		registerWaxDim(com.lanrovan.sdk.ebanklogin.helper.BAACacheHelper.class.getName(), waxInfo);
		registerWaxDim(com.lanrovan.sdk.ebanklogin.helper.BAABgColorHelper.class.getName(), waxInfo);
		registerWaxDim(com.lanrovan.sdk.ebanklogin.helper.BAANbkEntryCheckHelper.class.getName(), waxInfo);
		registerWaxDim(com.lanrovan.sdk.ebanklogin.helper.BAAAddAccountHolder.class.getName(), waxInfo);
		registerWaxDim(com.lanrovan.sdk.ebanklogin.helper.BAAActionHelper.class.getName(), waxInfo);
	}
}
