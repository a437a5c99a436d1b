/*
 * Registers the class names of FastRequestBuilder and Api with the WaxDim base, sharing one
 * WaxInfo built from the module name and version; the argument passed to init, 2, equals the
 * number of registerWaxDim calls that follow.
 */
package com.alvovik.gjj.city.network;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class BravoNia_ComAlvovikGjjCityNetwork_GeneratedWaxDim extends WaxDim {

  public BravoNia_ComAlvovikGjjCityNetwork_GeneratedWaxDim() {
    super.init(2);
    WaxInfo waxInfo = new WaxInfo("provident-fund-city", "1.0.21");
    registerWaxDim(FastRequestBuilder.class.getName(), waxInfo);
    registerWaxDim(Api.class.getName(), waxInfo);
  }
}
