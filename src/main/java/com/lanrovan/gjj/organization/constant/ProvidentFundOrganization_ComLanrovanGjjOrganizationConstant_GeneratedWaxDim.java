/*
 * Registers Constant's class name with the WaxDim base under a WaxInfo of module name and version.
 * The value passed to init equals the one registration that follows.
 */
package com.lanrovan.gjj.organization.constant;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationConstant_GeneratedWaxDim extends WaxDim{	
     public ProvidentFundOrganization_ComLanrovanGjjOrganizationConstant_GeneratedWaxDim(){	
		super.init(1);
        final WaxInfo waxInfo = new WaxInfo("provident-fund-organization", "2.1.7");
        registerWaxDim(Constant.class.getName(), waxInfo);
    }
}
