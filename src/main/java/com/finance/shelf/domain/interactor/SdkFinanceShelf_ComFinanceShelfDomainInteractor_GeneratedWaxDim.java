/*
 * Registers the class names of AbInteractor and ShelfInteractor with the WaxDim base, sharing one
 * WaxInfo bundle for the shelf SDK module; the constructor does all the work.
 */
package com.finance.shelf.domain.interactor;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceShelf_ComFinanceShelfDomainInteractor_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfDomainInteractor_GeneratedWaxDim() {
        super.init(2);
        WaxInfo bundle = new WaxInfo("sdk-finance-shelf", "1.2.5");
        registerWaxDim(AbInteractor.class.getName(), bundle);
        registerWaxDim(ShelfInteractor.class.getName(), bundle);
    }
}
