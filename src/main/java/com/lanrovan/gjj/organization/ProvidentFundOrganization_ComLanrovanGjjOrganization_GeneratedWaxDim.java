/*
 * Registers the manager and launcher class names with the WaxDim base under one shared WaxInfo
 * holding a module name and version; init receives 2, matching the two registrations.
 */
package com.lanrovan.gjj.organization;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganization_GeneratedWaxDim extends WaxDim {
  public ProvidentFundOrganization_ComLanrovanGjjOrganization_GeneratedWaxDim() {
    super.init(2);
    WaxInfo waxInfo = new WaxInfo("provident-fund-organization", "2.1.7");
    registerWaxDim(OrganizationSDKManager.class.getName(), waxInfo);
    registerWaxDim(OrganizationSDKLauncher.class.getName(), waxInfo);

  }
}
