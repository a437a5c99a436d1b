/*
 * Registers the presenter types of this package, including the ErMvpPresenter interface and the
 * abstract ErMvpBasePresenter, with the WaxDim registry under one shared WaxInfo for this module.
 * init receives 6, equal to the number of registrations that follow.
 */
package com.lanrovan.android.sdkemaillogin.activity.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityPresenter_GeneratedWaxDim extends WaxDim {
  public SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityPresenter_GeneratedWaxDim() {
    super.init(6);
    WaxInfo waxInfo = new WaxInfo("sdk-email-login", "5.1.49");
    registerWaxDim(ErMvpPresenter.class.getName(), waxInfo);
    registerWaxDim(ErSuccessParsePresenter.class.getName(), waxInfo);
    registerWaxDim(ErEmailListPresenterImpl.class.getName(), waxInfo);
    registerWaxDim(ErMvpBasePresenter.class.getName(), waxInfo);
    registerWaxDim(ErEmailParsePresenter.class.getName(), waxInfo);
    registerWaxDim(ImportEmailPresenter.class.getName(), waxInfo);
  }
}
