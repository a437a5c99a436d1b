/*
 * Registers the two network classes with the WaxDim base, and both share one WaxInfo built from
 * two fixed strings.
 */
package com.lanrovan.gjj.organization.network;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationNetwork_GeneratedWaxDim extends WaxDim {

    public ProvidentFundOrganization_ComLanrovanGjjOrganizationNetwork_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("provident-fund-organization", "2.1.7");
        registerWaxDim(FastRequestBuilder.class.getName(), waxInfo);
        registerWaxDim(Api.class.getName(), waxInfo);
    }

}
