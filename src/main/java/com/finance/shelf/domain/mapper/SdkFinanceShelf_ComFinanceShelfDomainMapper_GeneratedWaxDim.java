/*
 * Registers ShelfDataMapper's class name through the WaxDim base class with one WaxInfo holding
 * the library name and version string; init is called with 1, matching that single registration.
 */
package com.finance.shelf.domain.mapper;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
// Generated for : ShelfDataMapper
public class SdkFinanceShelf_ComFinanceShelfDomainMapper_GeneratedWaxDim extends WaxDim {

   public  SdkFinanceShelf_ComFinanceShelfDomainMapper_GeneratedWaxDim() {
    super.init(1);
    WaxInfo info = new WaxInfo("sdk-finance-shelf","1.2.5");
    registerWaxDim(ShelfDataMapper.class.getName(), info);
 
  }
}
