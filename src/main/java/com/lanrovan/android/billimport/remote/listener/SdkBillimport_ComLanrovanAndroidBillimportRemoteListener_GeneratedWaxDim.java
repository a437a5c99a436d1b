/*
 * Registers the two listener classes by class name with a shared WaxInfo holding an SDK name and a
 * version string.
 */
package com.lanrovan.android.billimport.remote.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportRemoteListener_GeneratedWaxDim extends WaxDim{
	public SdkBillimport_ComLanrovanAndroidBillimportRemoteListener_GeneratedWaxDim() {
        // Equals the number of registrations below, two.
        super.init(2);
		WaxInfo wai = new WaxInfo("sdk-billimport", "5.1.12");
		this.registerWaxDim(BIErrorListener.class.getName(), wai);
		this.registerWaxDim(BIResponseListener.class.getName(), wai);
    }
}
