/*
 * Registers the four adapter-package class names (both list adapters, RelatedFundOrgAdapter and
 * DividerDecoration) with the WaxDim base under one shared WaxInfo; init receives 4, matching the
 * four registrations.
 */
package com.lanrovan.gjj.organization.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationAdapter_GeneratedWaxDim extends WaxDim {
  public ProvidentFundOrganization_ComLanrovanGjjOrganizationAdapter_GeneratedWaxDim() {
    super.init(4);
    WaxInfo waxInfo = new WaxInfo("provident-fund-organization", "2.1.7");
    registerWaxDim(FundOrganizationListWithHeadersAdapter.class.getName(), waxInfo);
    registerWaxDim(RelatedFundOrgAdapter.class.getName(), waxInfo);
    registerWaxDim(DividerDecoration.class.getName(), waxInfo);
    registerWaxDim(FundOrganizationListAdapter.class.getName(), waxInfo);

  }
}
