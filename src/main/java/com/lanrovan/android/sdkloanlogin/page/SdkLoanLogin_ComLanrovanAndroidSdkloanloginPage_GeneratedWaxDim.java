/*
 * Registers the class names of SllEditLoanActivity, SllLoanListFragment and SllLoanListActivity
 * with the WaxDim base under module sdk-loan-login, and all three share one WaxInfo. init receives
 * 3, matching the three registerWaxDim calls.
 */
package com.lanrovan.android.sdkloanlogin.page;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Auto-generated class. Don't modify or else you get punished.
 */
@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginPage_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginPage_GeneratedWaxDim() {
      super.init(3);
      WaxInfo waxInfo = new WaxInfo("sdk-loan-login", "1.0.17");
      registerWaxDim(SllEditLoanActivity.class.getName(), waxInfo);
      registerWaxDim(SllLoanListFragment.class.getName(), waxInfo);
      registerWaxDim(SllLoanListActivity.class.getName(), waxInfo);
    }
}
