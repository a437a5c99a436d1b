/*
 * Registers eleven class names from the data entity package, including FpClassifyBean,
 * FpTabDataBean and HomeFuncBean, against one WaxInfo carrying an SDK label and a version string.
 * init receives 11, the same as the number of registerWaxDim calls. All registration happens in
 * the constructor, so creating an instance is the only step needed. The label matches the one used
 * for the shelf package's own registration.
 */
package com.finance.shelf.data.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceShelf_ComFinanceShelfDataEntity_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfDataEntity_GeneratedWaxDim() {
        super.init(11);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "1.2.5");
        registerWaxDim(HomeFuncListBean.class.getName(), waxInfo);
        registerWaxDim(FpTagBean.class.getName(), waxInfo);
        registerWaxDim(GalleryListBean.class.getName(), waxInfo);
        registerWaxDim(BannerListBean.class.getName(), waxInfo);
        registerWaxDim(FpClassifyBean.class.getName(), waxInfo);
        registerWaxDim(IsNewerBean.class.getName(), waxInfo);
        registerWaxDim(HomeFuncBean.class.getName(), waxInfo);
        registerWaxDim(HomeFuncStatusBean.class.getName(), waxInfo);
        registerWaxDim(AnnounceBean.class.getName(), waxInfo);
        registerWaxDim(FpItemBean.class.getName(), waxInfo);
        registerWaxDim(FpTabDataBean.class.getName(), waxInfo);
    }
}
