/*
 * Passes the names of the four fragment classes to WaxDim's registerWaxDim, and all four share one
 * WaxInfo that the constructor builds.
 */
package com.lanrovan.android.djcube.fragment;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjCube_ComLanrovanAndroidDjcubeFragment_GeneratedWaxDim extends WaxDim {
  public DjCube_ComLanrovanAndroidDjcubeFragment_GeneratedWaxDim() {
    // The argument to init is 4, which equals the number of registrations below.
    super.init(4);
    WaxInfo waxInfo = new WaxInfo( "dj-cube", "2.1.6" );
    registerWaxDim(DJCubeBaseFragment.class.getName(),waxInfo);
    registerWaxDim(HomeListFragment.class.getName(),waxInfo);
    registerWaxDim(HomeListBaseFragment.class.getName(),waxInfo);
    registerWaxDim(BaseMvpFragment.class.getName(),waxInfo);
  }
}
