/*
 * On construction, calls init with 11, the number of registrations that follow. It then registers
 * eleven fully qualified class names from this package under one shared WaxInfo, built from a
 * library name and a version string. The names are plain strings, so renaming or moving one of
 * these classes leaves its entry pointing at the old name. The Keep annotation stops code
 * shrinking from removing or renaming this class.
 */
package com.finance.shelf.presentation.viewmodel;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceShelf_ComFinanceShelfPresentationViewmodel_GeneratedWaxDim extends WaxDim {

    public SdkFinanceShelf_ComFinanceShelfPresentationViewmodel_GeneratedWaxDim() {
        super.init(11);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "1.2.5");
        registerWaxDim("com.finance.shelf.presentation.viewmodel.BannerItemVM", waxInfo);
        registerWaxDim("com.finance.shelf.presentation.viewmodel.PlaceHolderItem", waxInfo);
        registerWaxDim("com.finance.shelf.presentation.viewmodel.CountDownProductItemVM", waxInfo);
        registerWaxDim("com.finance.shelf.presentation.viewmodel.GalleryItemVM", waxInfo);
        registerWaxDim("com.finance.shelf.presentation.viewmodel.FunctionBarItemVM", waxInfo);
        registerWaxDim("com.finance.shelf.presentation.viewmodel.BannerVM", waxInfo);
        registerWaxDim("com.finance.shelf.presentation.viewmodel.BaseItemVM", waxInfo);
        registerWaxDim("com.finance.shelf.presentation.viewmodel.ShelfVM", waxInfo);
        registerWaxDim("com.finance.shelf.presentation.viewmodel.SectionItemVM", waxInfo);
        registerWaxDim("com.finance.shelf.presentation.viewmodel.AnnounceItemVM", waxInfo);
        registerWaxDim("com.finance.shelf.presentation.viewmodel.SeeMoreVM", waxInfo);
    }
}
