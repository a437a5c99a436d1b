/*
 * Registers the class names of ViewType, ShelfActivity, ShelfFragment, ShelfPresenter and
 * ContractShelf through the WaxDim base class. All five share one WaxInfo built from the library
 * name and version string, and init is called with 5, matching the five registrations.
 */
package com.finance.shelf.presentation;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
// Generated for : [ViewType; ShelfActivity; ShelfFragment; ShelfPresenter; ContractShelf]
public class SdkFinanceShelf_ComFinanceShelfPresentation_GeneratedWaxDim extends WaxDim {

   public  SdkFinanceShelf_ComFinanceShelfPresentation_GeneratedWaxDim() {
    super.init(5);
    WaxInfo info = new WaxInfo("sdk-finance-shelf","1.2.5");
    registerWaxDim(ViewType.class.getName(), info);
    registerWaxDim(ShelfActivity.class.getName(), info);
    registerWaxDim(ShelfFragment.class.getName(), info);
    registerWaxDim(ShelfPresenter.class.getName(), info);
    registerWaxDim(ContractShelf.class.getName(), info);
 
  }
}
