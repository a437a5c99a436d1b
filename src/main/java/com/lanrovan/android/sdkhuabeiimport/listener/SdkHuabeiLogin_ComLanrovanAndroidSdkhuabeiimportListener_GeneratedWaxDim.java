/*
 * Registers the class names of the three listener types with the WaxDim base, under one shared
 * WaxInfo.
 */
package com.lanrovan.android.sdkhuabeiimport.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportListener_GeneratedWaxDim
  extends WaxDim
{
  public SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportListener_GeneratedWaxDim()
  {
    // The count passed to init equals the three registrations below.
    super.init(3);
    WaxInfo localWaxInfo = new WaxInfo("sdk-huabei-login", "1.0.25");
    registerWaxDim(ShbPickPhotoListener.class.getName(), localWaxInfo);
    registerWaxDim(ShbObserver.class.getName(), localWaxInfo);
    registerWaxDim(ShbListener.class.getName(), localWaxInfo);
  }
}
