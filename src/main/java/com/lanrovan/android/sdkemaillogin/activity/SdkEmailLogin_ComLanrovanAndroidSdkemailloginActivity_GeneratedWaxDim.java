/*
 * Registers nine activity classes of this package with the WaxDim base, each by its fully
 * qualified name. All of them share one WaxInfo that names the sdk-email-login module and its
 * version.
 */
package com.lanrovan.android.sdkemaillogin.activity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivity_GeneratedWaxDim extends WaxDim
{
	public SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivity_GeneratedWaxDim()
	{
		// The 9 passed to init matches the nine registerWaxDim calls below.
		super.init(9);
		WaxInfo info = new WaxInfo("sdk-email-login", "5.1.49");
		registerWaxDim("com.lanrovan.android.sdkemaillogin.activity.ErNewMailAddActivity", info);
		registerWaxDim("com.lanrovan.android.sdkemaillogin.activity.ErPraseActivity", info);
		registerWaxDim("com.lanrovan.android.sdkemaillogin.activity.ErEmailListActivity", info);
		registerWaxDim("com.lanrovan.android.sdkemaillogin.activity.ErMailBrandActivity", info);
		registerWaxDim("com.lanrovan.android.sdkemaillogin.activity.ErBaseActivity", info);
		registerWaxDim("com.lanrovan.android.sdkemaillogin.activity.ErBaseImportEmailActivity", info);
		registerWaxDim("com.lanrovan.android.sdkemaillogin.activity.ErMailParseActivity", info);
		registerWaxDim("com.lanrovan.android.sdkemaillogin.activity.ErBindEmailWebviewActivity", info);
		registerWaxDim("com.lanrovan.android.sdkemaillogin.activity.ErBaseParseActivity", info);
	}
}
