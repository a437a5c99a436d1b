/*
 * Registers the class name of HotCityListResponse under this module's WaxInfo; the argument passed
 * to init, 1, equals the single registerWaxDim call that follows.
 */
package com.alvovik.gjj.city.network.response;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class BravoNia_ComAlvovikGjjCityNetworkResponse_GeneratedWaxDim extends WaxDim {

  public BravoNia_ComAlvovikGjjCityNetworkResponse_GeneratedWaxDim() {
    super.init(1);
    WaxInfo waxInfo = new WaxInfo("provident-fund-city", "1.0.21");
    registerWaxDim(HotCityListResponse.class.getName(), waxInfo);
  }
}
