package com.finance.shelf.presentation.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generate WaxDim. Do Not Edit This Class.
 * this class is auto generated
 */
@Keep
public class SdkFinanceShelf_ComFinanceShelfPresentationAdapter_GeneratedWaxDim extends WaxDim {

    public SdkFinanceShelf_ComFinanceShelfPresentationAdapter_GeneratedWaxDim() {

        super.init(15);


        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "1.2.5");

        registerWaxDim(FunctionBarAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(SeeMoreAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(SoldOutAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(GalleryAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(ErrorAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(SpaceAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(AnnounceAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(HistoryAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(PieAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(DownCountAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(BaseItemAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(EmptyAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(BannerAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(SectionAdapterDelegate.class.getName(), waxInfo);

        registerWaxDim(DividerAdapterDelegate.class.getName(), waxInfo);

    }
}
