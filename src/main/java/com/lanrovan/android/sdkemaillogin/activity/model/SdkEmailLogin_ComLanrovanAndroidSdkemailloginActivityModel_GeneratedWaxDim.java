/*
 * Registers the six model classes of this package with the WaxDim registry under one shared
 * WaxInfo carrying the module name and version. The count given to init equals the number of
 * registerWaxDim calls that follow.
 */
package com.lanrovan.android.sdkemaillogin.activity.model;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keeps the class through code shrinking.
 */
@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityModel_GeneratedWaxDim extends WaxDim {
  public SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityModel_GeneratedWaxDim() {
    super.init(6);
    WaxInfo waxInfo = new WaxInfo("sdk-email-login", "5.1.49");
    registerWaxDim(ErEmailParseModel.class.getName(), waxInfo);
    registerWaxDim(ErSaveModel.class.getName(), waxInfo);
    registerWaxDim(ErRemoteModel.class.getName(), waxInfo);
    registerWaxDim(ErImportEmailModel.class.getName(), waxInfo);
    registerWaxDim(ErEmailListModelImpl.class.getName(), waxInfo);
    registerWaxDim(ErSuccessParseModel.class.getName(), waxInfo);
  }
}
