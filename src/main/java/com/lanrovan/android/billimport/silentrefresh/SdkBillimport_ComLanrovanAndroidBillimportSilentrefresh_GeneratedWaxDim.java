/*
 * Registers the three silent-refresh types by class name with one shared WaxInfo holding an SDK
 * name and a version string.
 */
package com.lanrovan.android.billimport.silentrefresh;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportSilentrefresh_GeneratedWaxDim extends WaxDim{
	public SdkBillimport_ComLanrovanAndroidBillimportSilentrefresh_GeneratedWaxDim() {
        // Equals the count of registrations below, three.
        super.init(3);
		WaxInfo wai = new WaxInfo("sdk-billimport", "5.1.12");
		this.registerWaxDim(ProgressEbankStopTime.class.getName(), wai);
		this.registerWaxDim(BLProgressAllTime.class.getName(), wai);
		this.registerWaxDim(BillDoneEntiy.class.getName(), wai);
    }
}
