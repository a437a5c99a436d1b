/*
 * Registers FundOrganizationActivity's class name with the WaxDim base under a WaxInfo holding a
 * module name and version; init receives 1, matching the single registration.
 */
package com.lanrovan.gjj.organization.activity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationActivity_GeneratedWaxDim extends WaxDim {
  public ProvidentFundOrganization_ComLanrovanGjjOrganizationActivity_GeneratedWaxDim() {
    super.init(1);
    WaxInfo waxInfo = new WaxInfo("provident-fund-organization", "2.1.7");
    registerWaxDim(FundOrganizationActivity.class.getName(), waxInfo);

  }
}
