package com.lanrovan.sdk.ebanklogin.utils.load;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Registers each class of this package under its class name with the module's WaxInfo.
 */
@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginUtilsLoad_GeneratedWaxDim extends WaxDim {
 public SdkEbankLogin_ComLanrovanSdkEbankloginUtilsLoad_GeneratedWaxDim() {
  super.init(6);
  WaxInfo info = new WaxInfo("sdk-ebank-login", "3.1.73");
  registerWaxDim(BAABrokerLoadUtils.class.getName(), info);
  registerWaxDim(BAALoadUtils.class.getName(), info);
  registerWaxDim(CacheEntryChecker.class.getName(), info);
  registerWaxDim(CachedEntryFinder.class.getName(), info);
  registerWaxDim(EntryByIdLoader.class.getName(), info);
  registerWaxDim(EntryListMapper.class.getName(), info);
 }
}
