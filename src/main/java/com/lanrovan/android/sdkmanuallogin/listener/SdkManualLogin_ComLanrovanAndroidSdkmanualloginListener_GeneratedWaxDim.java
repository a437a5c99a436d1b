/*
 * Registers the five listener types of this package with WaxDim under one WaxInfo. They are
 * SmlObserver, SmlOnThrottleClickListener, SmlCallBackImp, SmlListener and SmlChooseBankListener.
 */
package com.lanrovan.android.sdkmanuallogin.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginListener_GeneratedWaxDim 
		extends WaxDim {
	public SdkManualLogin_ComLanrovanAndroidSdkmanualloginListener_GeneratedWaxDim() {
		// The count passed to init matches the five registerWaxDim calls below.
		super.init(5);
		WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "1.0.30");
		registerWaxDim(SmlObserver.class.getName(), waxInfo);
		registerWaxDim(SmlOnThrottleClickListener.class.getName(), waxInfo);
		registerWaxDim(SmlCallBackImp.class.getName(), waxInfo);
		registerWaxDim(SmlListener.class.getName(), waxInfo);
		registerWaxDim(SmlChooseBankListener.class.getName(), waxInfo);
	}
}
