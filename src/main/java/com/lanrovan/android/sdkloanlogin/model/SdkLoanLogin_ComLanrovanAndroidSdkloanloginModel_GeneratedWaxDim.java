/*
 * Registers the class names of SllLoanListModel and SllEditLoanModel with the WaxDim base under
 * module sdk-loan-login. init receives 2, matching the two registerWaxDim calls.
 */
package com.lanrovan.android.sdkloanlogin.model;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Auto-generated class. Don't modify or else you get punished.
 */
@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginModel_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginModel_GeneratedWaxDim() {
      super.init(2);
      WaxInfo waxInfo = new WaxInfo("sdk-loan-login", "1.0.17");
      registerWaxDim(SllLoanListModel.class.getName(), waxInfo);
      registerWaxDim(SllEditLoanModel.class.getName(), waxInfo);
    }
}
