/*
 * Registers the class names of the four data types with the WaxDim base, all paired with one
 * shared WaxInfo built from a library label and a version string.
 */
package com.lanrovan.android.sdkhuabeiimport.data;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportData_GeneratedWaxDim
  extends WaxDim
{
  public SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportData_GeneratedWaxDim()
  {
    // The count given to init equals the number of registerWaxDim calls that follow.
    super.init(4);
    WaxInfo localWaxInfo = new WaxInfo("sdk-huabei-login", "1.0.25");
    registerWaxDim(ShbBannerList.class.getName(), localWaxInfo);
    registerWaxDim(ShbJsonString.class.getName(), localWaxInfo);
    registerWaxDim(ShbBannerInfo.class.getName(), localWaxInfo);
    registerWaxDim(ShbBilltatus.class.getName(), localWaxInfo);
  }
}
