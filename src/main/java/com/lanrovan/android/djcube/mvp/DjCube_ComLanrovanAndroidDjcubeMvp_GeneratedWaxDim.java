/*
 * Passes the names of the two MVP view interfaces to WaxDim's registerWaxDim, and both share one
 * WaxInfo.
 */
package com.lanrovan.android.djcube.mvp;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjCube_ComLanrovanAndroidDjcubeMvp_GeneratedWaxDim extends WaxDim {
  public DjCube_ComLanrovanAndroidDjcubeMvp_GeneratedWaxDim() {
    // The argument to init is 2, which equals the number of registerWaxDim calls below.
    super.init(2);
    WaxInfo waxInfo = new WaxInfo( "dj-cube", "2.1.6" );
    registerWaxDim(BaseMvpView.class.getName(),waxInfo);
    registerWaxDim(HomeListMvpView.class.getName(),waxInfo);
  }
}
