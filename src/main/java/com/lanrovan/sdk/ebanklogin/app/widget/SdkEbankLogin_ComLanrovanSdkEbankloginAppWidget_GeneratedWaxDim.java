package com.lanrovan.sdk.ebanklogin.app.widget;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Registers each class of this package under its class name with the module's WaxInfo.
 */
@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginAppWidget_GeneratedWaxDim extends WaxDim {
 public SdkEbankLogin_ComLanrovanSdkEbankloginAppWidget_GeneratedWaxDim() {
  super.init(4);
  WaxInfo info = new WaxInfo("sdk-ebank-login", "3.1.73");
  registerWaxDim(ActionSlideExpandableListView.class.getName(), info);
  registerWaxDim(BAACircleProgressView.class.getName(), info);
  registerWaxDim(ExpandCollapseAnimation.class.getName(), info);
  registerWaxDim(GradientAlphaAnimation.class.getName(), info);
 }
}
