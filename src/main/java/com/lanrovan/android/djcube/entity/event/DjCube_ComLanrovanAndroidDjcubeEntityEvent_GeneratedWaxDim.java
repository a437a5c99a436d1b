/*
 * Passes the names of the three event classes to WaxDim's registerWaxDim, and pairs each with one
 * WaxInfo that the constructor builds once.
 */
package com.lanrovan.android.djcube.entity.event;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjCube_ComLanrovanAndroidDjcubeEntityEvent_GeneratedWaxDim extends WaxDim {
  public DjCube_ComLanrovanAndroidDjcubeEntityEvent_GeneratedWaxDim() {
    // The argument to init is 3, which equals the number of registerWaxDim calls below.
    super.init(3);
    WaxInfo waxInfo = new WaxInfo( "dj-cube", "2.1.6" );
    registerWaxDim(UserChangeEvent.class.getName(),waxInfo);
    registerWaxDim(TabChangeEvent.class.getName(),waxInfo);
    registerWaxDim(BaseEvent.class.getName(),waxInfo);
  }
}
