/*
 * Registers the four remote helper classes by class name with one shared WaxInfo holding an SDK
 * name and a version string.
 */
package com.lanrovan.android.billimport.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportRemote_GeneratedWaxDim extends WaxDim{
	public SdkBillimport_ComLanrovanAndroidBillimportRemote_GeneratedWaxDim() {
        // Equals the count of registrations that follow, four.
        super.init(4);
		WaxInfo wai = new WaxInfo("sdk-billimport", "5.1.12");
		this.registerWaxDim(RemoteClient.class.getName(), wai);
		this.registerWaxDim(RemoteConfig.class.getName(), wai);
		this.registerWaxDim(RxRemoteUtils.class.getName(), wai);
		this.registerWaxDim(RepositoryUtils.class.getName(), wai);
    }
}
