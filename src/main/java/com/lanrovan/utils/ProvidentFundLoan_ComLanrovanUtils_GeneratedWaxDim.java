/*
 * Registers BitmapUtil's class name with a WaxInfo built from a name and a version string, after
 * setting up the WaxDim base with init(1); all of this runs in the constructor.
 */
package com.lanrovan.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundLoan_ComLanrovanUtils_GeneratedWaxDim extends WaxDim {

  public ProvidentFundLoan_ComLanrovanUtils_GeneratedWaxDim() {
    super.init(1);
    WaxInfo wax_info_ProvidentFundLoan_ComLanrovanUtilsBitmapUtil = new WaxInfo("provident-fund-loan", "4.2.0");
    this.registerWaxDim(BitmapUtil.class.getName(), wax_info_ProvidentFundLoan_ComLanrovanUtilsBitmapUtil);
  }
}
