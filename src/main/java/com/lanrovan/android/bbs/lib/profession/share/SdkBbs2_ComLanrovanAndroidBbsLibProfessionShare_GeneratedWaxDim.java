/*
 * Registers the fully qualified names of BBSAuthType, BBSShareDialog and BBSShareJsonData with the
 * WaxDim base under one shared WaxInfo, with init called before the first registration.
 */
package com.lanrovan.android.bbs.lib.profession.share;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionShare_GeneratedWaxDim extends WaxDim {
  public SdkBbs2_ComLanrovanAndroidBbsLibProfessionShare_GeneratedWaxDim() {
    super.init(3);
    WaxInfo info = new WaxInfo("sdk-bbs2", "8.0.19");
    registerWaxDim(BBSAuthType.class.getName(), info);
    registerWaxDim(BBSShareDialog.class.getName(), info);
    registerWaxDim(BBSShareJsonData.class.getName(), info);
  }
}
