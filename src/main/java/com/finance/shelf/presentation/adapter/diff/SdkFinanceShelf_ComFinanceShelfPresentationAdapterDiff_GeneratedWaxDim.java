package com.finance.shelf.presentation.adapter.diff;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generate WaxDim. Do Not Edit This Class.
 * this class is auto generated
 */
@Keep
public class SdkFinanceShelf_ComFinanceShelfPresentationAdapterDiff_GeneratedWaxDim extends WaxDim {

    public SdkFinanceShelf_ComFinanceShelfPresentationAdapterDiff_GeneratedWaxDim() {

        super.init(1);


        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "1.2.5");

        registerWaxDim(ShelfDiffUtil.class.getName(), waxInfo);

    }
}
