package com.finance.shelf.presentation.widget.convenientbanner.holder;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceShelf_ComFinanceShelfPresentationWidgetConvenientbannerHolder_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfPresentationWidgetConvenientbannerHolder_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "1.2.5");
        this.registerWaxDim(CBViewHolderCreator.class.getName(), waxInfo);
        this.registerWaxDim(Holder.class.getName(), waxInfo);
    }
}
