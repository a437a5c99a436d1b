package com.djcube;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjCube_ComDjcube_GeneratedWaxDim extends WaxDim {
  public DjCube_ComDjcube_GeneratedWaxDim() {
    super.init(1);
    WaxInfo waxInfo = new WaxInfo( "dj-cube", "2.1.6" );
    registerWaxDim(R.class.getName(),waxInfo);
  }
}
