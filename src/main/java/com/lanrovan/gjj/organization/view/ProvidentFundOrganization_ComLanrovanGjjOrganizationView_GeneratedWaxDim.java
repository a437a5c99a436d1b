/*
 * Registers the side-bar touch listener interface, DJCustomDialog and QuickSideBarView with the
 * WaxDim base, all under one shared WaxInfo built from two fixed strings.
 */
package com.lanrovan.gjj.organization.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keep stops code shrinking from removing this class, which nothing shown references.
 */
@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationView_GeneratedWaxDim extends WaxDim {

    public ProvidentFundOrganization_ComLanrovanGjjOrganizationView_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("provident-fund-organization", "2.1.7");
        registerWaxDim(OnQuickSideBarTouchListener.class.getName(), waxInfo);
        registerWaxDim(DJCustomDialog.class.getName(), waxInfo);
        registerWaxDim(QuickSideBarView.class.getName(), waxInfo);
    }

}
