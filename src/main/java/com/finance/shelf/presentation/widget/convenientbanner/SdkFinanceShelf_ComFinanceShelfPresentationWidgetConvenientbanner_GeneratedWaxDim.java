package com.finance.shelf.presentation.widget.convenientbanner;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceShelf_ComFinanceShelfPresentationWidgetConvenientbanner_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfPresentationWidgetConvenientbanner_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "1.2.5");
        this.registerWaxDim(BannerImageHolder.class.getName(), waxInfo);
        this.registerWaxDim(ConvenientBanner.class.getName(), waxInfo);
    }
}
