/*
 * Registers OrganizationPigeon with the WaxDim base under a WaxInfo built from two fixed strings.
 */
package com.lanrovan.gjj.organization.pigeon;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keep stops code shrinking from removing this class, which nothing shown references.
 */
@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationPigeon_GeneratedWaxDim extends WaxDim {

    public ProvidentFundOrganization_ComLanrovanGjjOrganizationPigeon_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("provident-fund-organization", "2.1.7");
        registerWaxDim(OrganizationPigeon.class.getName(), waxInfo);
    }

}
