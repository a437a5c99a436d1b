/*
 * Registers the class names of ApiImp and Api with the WaxDim base, both under one WaxInfo bundle
 * named for the shelf SDK module; the constructor does all the work.
 */
package com.finance.shelf.data.net;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceShelf_ComFinanceShelfDataNet_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfDataNet_GeneratedWaxDim() {
        super.init(2);
        WaxInfo bundle = new WaxInfo("sdk-finance-shelf", "1.2.5");
        registerWaxDim(ApiImp.class.getName(), bundle);
        registerWaxDim(Api.class.getName(), bundle);
    }
}
