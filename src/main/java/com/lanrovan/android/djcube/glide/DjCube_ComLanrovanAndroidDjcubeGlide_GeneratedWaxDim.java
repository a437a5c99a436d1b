/*
 * Passes GlideConfiguration's class name to WaxDim's registerWaxDim, together with a WaxInfo that
 * the constructor builds.
 */
package com.lanrovan.android.djcube.glide;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjCube_ComLanrovanAndroidDjcubeGlide_GeneratedWaxDim extends WaxDim {
  public DjCube_ComLanrovanAndroidDjcubeGlide_GeneratedWaxDim() {
    // The argument to init is 1, which matches the single registration below.
    super.init(1);
    WaxInfo waxInfo = new WaxInfo( "dj-cube", "2.1.6" );
    registerWaxDim(GlideConfiguration.class.getName(),waxInfo);
  }
}
