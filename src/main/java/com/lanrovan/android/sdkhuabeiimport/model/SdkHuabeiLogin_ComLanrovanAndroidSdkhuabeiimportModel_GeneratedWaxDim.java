/*
 * Registers the class names of the two model types with the WaxDim base, under one shared WaxInfo.
 */
package com.lanrovan.android.sdkhuabeiimport.model;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportModel_GeneratedWaxDim
  extends WaxDim
{
  public SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportModel_GeneratedWaxDim()
  {
    // The count passed to init equals the two registrations below.
    super.init(2);
    WaxInfo localWaxInfo = new WaxInfo("sdk-huabei-login", "1.0.25");
    registerWaxDim(ShbMannualPopWinModel.class.getName(), localWaxInfo);
    registerWaxDim(ShbImportModel.class.getName(), localWaxInfo);
  }
}
