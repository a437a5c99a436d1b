/*
 * Registers the three presenter classes of this package under one shared WaxInfo that carries the
 * module name and its version string, after calling init with 3, the number of registrations that
 * follow.
 */
package com.lanrovan.android.sdkloanlogin.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginPresenter_GeneratedWaxDim extends WaxDim {
  public SdkLoanLogin_ComLanrovanAndroidSdkloanloginPresenter_GeneratedWaxDim() {
    super.init(3);
    WaxInfo pic1 = new WaxInfo("sdk-loan-login","1.0.17");
    registerWaxDim("com.lanrovan.android.sdkloanlogin.presenter.SllLoanAdapterPresenter", pic1);
    registerWaxDim("com.lanrovan.android.sdkloanlogin.presenter.SllLoanListPresenter", pic1);
    registerWaxDim("com.lanrovan.android.sdkloanlogin.presenter.SllEditLoanPresenter", pic1);
  }
}
