/*
 * Registers the class name of SllListLoanGroup with the WaxDim base, tagged with a WaxInfo named
 * sdk-loan-login, all inside the no-argument constructor.
 */
package com.lanrovan.android.sdkloanlogin.vo.listdata;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginVoListdata_GeneratedWaxDim extends WaxDim {

    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginVoListdata_GeneratedWaxDim() {
        // init on the base class runs before the registration below.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-loan-login", "1.0.17");

        this.registerWaxDim(SllListLoanGroup.class.getName(), waxInfo);

    }

}
