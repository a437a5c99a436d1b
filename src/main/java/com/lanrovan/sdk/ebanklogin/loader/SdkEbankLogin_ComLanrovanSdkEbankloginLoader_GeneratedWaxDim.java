/*
 * Registers this package's banner loader and BAABindLoader with the WaxDim base, passing 2 to init
 * for the two registrations and sharing one sdk-ebank-login WaxInfo.
 */
package com.lanrovan.sdk.ebanklogin.loader;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginLoader_GeneratedWaxDim extends WaxDim {
	public SdkEbankLogin_ComLanrovanSdkEbankloginLoader_GeneratedWaxDim() {
		super.init(2);	
		WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "3.1.73");
		registerWaxDim(com.lanrovan.sdk.ebanklogin.loader.BAABannerInfoLoader.class.getName(), waxInfo);
		registerWaxDim(com.lanrovan.sdk.ebanklogin.loader.BAABindLoader.class.getName(), waxInfo);
	}
}
