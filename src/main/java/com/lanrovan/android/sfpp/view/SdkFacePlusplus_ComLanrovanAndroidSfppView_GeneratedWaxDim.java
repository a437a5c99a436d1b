/*
 * Registers the fully qualified class name of SFPPDraweeView through the WaxDim base class, paired
 * with a WaxInfo that holds a module name and a version string; @Keep stops code shrinking from
 * removing the class.
 */
package com.lanrovan.android.sfpp.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfppView_GeneratedWaxDim extends WaxDim {
/**
 * The key is derived from the class itself, so renaming or moving SFPPDraweeView changes the
 * registered key.
 */
private static final String REGISTER_KEY_SdkFacePlusplus_ComLanrovanAndroidSfppView = SFPPDraweeView.class.getName();
  
public SdkFacePlusplus_ComLanrovanAndroidSfppView_GeneratedWaxDim() {
    super.init(1);
    WaxInfo clsInfoSdkFacePlusplus_ComLanrovanAndroidSfppView = new WaxInfo("sdk-face-plusplus", "3.0.0");
    registerWaxDim(REGISTER_KEY_SdkFacePlusplus_ComLanrovanAndroidSfppView, clsInfoSdkFacePlusplus_ComLanrovanAndroidSfppView);
  }
}
