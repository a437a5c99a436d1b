/*
 * Passes ServiceRequest's class name to WaxDim's registerWaxDim, together with a WaxInfo that the
 * constructor builds.
 */
package com.lanrovan.android.djcube.entity.request;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjCube_ComLanrovanAndroidDjcubeEntityRequest_GeneratedWaxDim extends WaxDim {
  public DjCube_ComLanrovanAndroidDjcubeEntityRequest_GeneratedWaxDim() {
    // The argument to init is 1, which matches the single registerWaxDim call that follows.
    super.init(1);
    WaxInfo waxInfo = new WaxInfo( "dj-cube", "2.1.6" );
    registerWaxDim(ServiceRequest.class.getName(),waxInfo);
  }
}
