/*
 * Registers the class name of LocationTransmit under this module's WaxInfo; the argument passed to
 * init, 1, equals the single registerWaxDim call below.
 */
package com.alvovik.gjj.city.transmit;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class BravoNia_ComAlvovikGjjCityTransmit_GeneratedWaxDim extends WaxDim {

  public BravoNia_ComAlvovikGjjCityTransmit_GeneratedWaxDim() {
    super.init(1);
    WaxInfo waxInfo = new WaxInfo("provident-fund-city", "1.0.21");
    registerWaxDim(LocationTransmit.class.getName(), waxInfo);
  }
}
