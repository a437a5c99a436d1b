/*
 * Registers the class names of the two dialog types with the WaxDim base, under one shared
 * WaxInfo.
 */
package com.lanrovan.android.sdkhuabeiimport.dialog;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportDialog_GeneratedWaxDim
  extends WaxDim
{
  public SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportDialog_GeneratedWaxDim()
  {
    // The count passed to init equals the two registrations below.
    super.init(2);
    WaxInfo localWaxInfo = new WaxInfo("sdk-huabei-login", "1.0.25");
    registerWaxDim(ShbSubmitPictureDialog.class.getName(), localWaxInfo);
    registerWaxDim(ShbAliPayLoadingDialog.class.getName(), localWaxInfo);
  }
}
