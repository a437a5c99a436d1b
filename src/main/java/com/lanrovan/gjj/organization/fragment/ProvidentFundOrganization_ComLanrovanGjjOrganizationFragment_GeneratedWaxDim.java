/*
 * Registers the class names of BaseFragment, FundOrganizationListFragment and SearchListFragment
 * with the WaxDim base under one shared WaxInfo of module name and version. init receives three,
 * matching the three registrations.
 */
package com.lanrovan.gjj.organization.fragment;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationFragment_GeneratedWaxDim extends WaxDim{	
     public ProvidentFundOrganization_ComLanrovanGjjOrganizationFragment_GeneratedWaxDim(){	
		super.init(3);
        final WaxInfo waxInfo = new WaxInfo("provident-fund-organization", "2.1.7");
        registerWaxDim(BaseFragment.class.getName(), waxInfo);
        registerWaxDim(FundOrganizationListFragment.class.getName(), waxInfo);
        registerWaxDim(SearchListFragment.class.getName(), waxInfo);
    }
}
