/*
 * Registers this package's four widget classes with the WaxDim base under one shared WaxInfo that
 * names the module and its version. init is called with 4, the number of registrations that
 * follow.
 */
package com.finance.shelf.presentation.widget;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceShelf_ComFinanceShelfPresentationWidget_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfPresentationWidget_GeneratedWaxDim() {
        super.init(4);
        WaxInfo localWaxInfo = new WaxInfo("sdk-finance-shelf", "1.2.5");
        super.registerWaxDim(AnnounceView.class.getName(), localWaxInfo);
        super.registerWaxDim(PullToRefreshHeader.class.getName(), localWaxInfo);
        super.registerWaxDim(FunctionBar.class.getName(), localWaxInfo);
        super.registerWaxDim(ProportionPieChart.class.getName(), localWaxInfo);
    }
}
