/*
 * Registers the class name of CityPigeon under this module's WaxInfo; the argument passed to init,
 * 1, equals the single registerWaxDim call below.
 */
package com.alvovik.gjj.city.pigeon;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class BravoNia_ComAlvovikGjjCityPigeon_GeneratedWaxDim extends WaxDim {

  public BravoNia_ComAlvovikGjjCityPigeon_GeneratedWaxDim() {
    super.init(1);
    WaxInfo waxInfo = new WaxInfo("provident-fund-city", "1.0.21");
    registerWaxDim(CityPigeon.class.getName(), waxInfo);
  }
}
