package com.lanrovan.android.djcube;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjCube_ComLanrovanAndroidDjcube_GeneratedWaxDim extends WaxDim {
  public DjCube_ComLanrovanAndroidDjcube_GeneratedWaxDim() {
    super.init(6);
    WaxInfo waxInfo = new WaxInfo( "dj-cube", "2.1.6" );
    registerWaxDim(DJCubeSDKManager.class.getName(),waxInfo);
    registerWaxDim(DJCubeSDKLauncher.class.getName(),waxInfo);
    registerWaxDim(DJCubeSDKService.class.getName(),waxInfo);
    registerWaxDim(DJCubeImageLoader.class.getName(),waxInfo);
    registerWaxDim(DJCubeClickProxy.class.getName(),waxInfo);
    registerWaxDim(DJCubeClickDispatcher.class.getName(),waxInfo);
  }
}
