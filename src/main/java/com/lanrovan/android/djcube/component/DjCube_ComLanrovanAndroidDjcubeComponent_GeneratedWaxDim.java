/*
 * Registers eighteen component classes of this package in the constructor, each by its fully
 * qualified class name and all with one shared WaxInfo built from a fixed name and version string.
 */
package com.lanrovan.android.djcube.component;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjCube_ComLanrovanAndroidDjcubeComponent_GeneratedWaxDim extends WaxDim {

  public DjCube_ComLanrovanAndroidDjcubeComponent_GeneratedWaxDim() {
    // The value given to init equals the number of registerWaxDim calls that follow it.
    super.init(18);
    // Every registration below shares this one WaxInfo instance.
    WaxInfo info = new WaxInfo("dj-cube", "2.1.6");
    registerWaxDim(com.lanrovan.android.djcube.component.FrontAdvertView.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.BaseFlowView.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.ViewModuleFactory.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.QuickLinearLayout.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.AccountCardView.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.LoanFlowView.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.Indicator.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.InfoFlowView.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.ViewModuleImpl.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.FrontView.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.CardLeadAnimator.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.CustomDurationScroller.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.ViewModule.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.AutoScrollViewPager.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.CarouselView.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.ServiceGridView.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.DJLeadView.class.getName(), info);
    registerWaxDim(com.lanrovan.android.djcube.component.NeonLampView.class.getName(), info);
  }
}
