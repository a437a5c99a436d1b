/*
 * Registers the class name of each of the thirteen adapter classes in this package with the WaxDim
 * base. All registrations share one WaxInfo that carries the module name and version.
 */
package com.lanrovan.android.djcube.component.adapter;

@android.support.annotation.Keep
public class DjCube_ComLanrovanAndroidDjcubeComponentAdapter_GeneratedWaxDim extends com.lanrovan.android.configsdk.waxdim.WaxDim {
  public DjCube_ComLanrovanAndroidDjcubeComponentAdapter_GeneratedWaxDim() {
    // init is passed 13, the same count as the registerWaxDim calls that follow.
    super.init(13);
    // One WaxInfo instance is built and passed to every registration, so all thirteen classes
    // carry identical module details.
    com.lanrovan.android.configsdk.vo.WaxInfo infoInWaxFile = new com.lanrovan.android.configsdk.vo.WaxInfo("dj-cube" , "2.1.6" );
    // Names come from Class.getName, so they track any renaming of these classes instead of being
    // fixed strings.
    registerWaxDim(com.lanrovan.android.djcube.component.adapter.ServerAdapter.class.getName(), infoInWaxFile);
    registerWaxDim(com.lanrovan.android.djcube.component.adapter.BasePageChangeListener.class.getName(), infoInWaxFile);
    registerWaxDim(com.lanrovan.android.djcube.component.adapter.InfoFlowModuleAdapter.class.getName(), infoInWaxFile);
    registerWaxDim(com.lanrovan.android.djcube.component.adapter.BaseGridViewAdapter.class.getName(), infoInWaxFile);
    registerWaxDim(com.lanrovan.android.djcube.component.adapter.InfoItemModuleAdapter.class.getName(), infoInWaxFile);
    registerWaxDim(com.lanrovan.android.djcube.component.adapter.RecyclingPagerAdapter.class.getName(), infoInWaxFile);
    registerWaxDim(com.lanrovan.android.djcube.component.adapter.BasePagerAdapter.class.getName(), infoInWaxFile);
    registerWaxDim(com.lanrovan.android.djcube.component.adapter.LoanItemModuleAdapter.class.getName(), infoInWaxFile);
    registerWaxDim(com.lanrovan.android.djcube.component.adapter.MultiItemBaseAdapter.class.getName(), infoInWaxFile);
    registerWaxDim(com.lanrovan.android.djcube.component.adapter.RecycleBin.class.getName(), infoInWaxFile);
    registerWaxDim(com.lanrovan.android.djcube.component.adapter.CardPagerAdapter.class.getName(), infoInWaxFile);
    registerWaxDim(com.lanrovan.android.djcube.component.adapter.NetworkCarouselAdapter.class.getName(), infoInWaxFile);
    registerWaxDim(com.lanrovan.android.djcube.component.adapter.NetworkBannerPagerAdapter.class.getName(), infoInWaxFile);
  }
}
