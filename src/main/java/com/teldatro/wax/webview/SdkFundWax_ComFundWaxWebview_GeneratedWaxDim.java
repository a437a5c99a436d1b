/*
 * Records the names of LazyFragment and FundWebController against one WaxInfo built from a name
 * and version, after init(2) on the WaxDim base; @Keep retains the class through code shrinking.
 */
package com.teldatro.wax.webview;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFundWax_ComFundWaxWebview_GeneratedWaxDim extends WaxDim {

  public SdkFundWax_ComFundWaxWebview_GeneratedWaxDim() {
    super.init(2);
    WaxInfo wax$0 = new WaxInfo("sdk-fund-wax", "1.0.1");
    this.registerWaxDim(com.teldatro.wax.webview.LazyFragment.class.getName(), wax$0);
    this.registerWaxDim(com.teldatro.wax.webview.FundWebController.class.getName(), wax$0);
  }
}
