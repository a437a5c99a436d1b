/*
 * Registers FundOrganizationListResponse with the WaxDim base under a WaxInfo built from two fixed
 * strings.
 */
package com.lanrovan.gjj.organization.network.response;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keep prevents code shrinking from stripping or renaming this class, which nothing shown
 * references directly.
 */
@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationNetworkResponse_GeneratedWaxDim extends WaxDim {

    public ProvidentFundOrganization_ComLanrovanGjjOrganizationNetworkResponse_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("provident-fund-organization", "2.1.7");
        registerWaxDim(FundOrganizationListResponse.class.getName(), waxInfo);
    }

}
