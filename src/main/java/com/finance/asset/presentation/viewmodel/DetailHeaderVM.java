/*
 * Header row of an asset detail page, built either from an item bean like the other base rows or
 * as a zeroed placeholder.
 */
package com.finance.asset.presentation.viewmodel;

import com.finance.shelf.data.entity.FpItemBean;

public class DetailHeaderVM extends BaseItemVM {

    public DetailHeaderVM(FpItemBean item) {
        super(item);
    }

    @Override
    public int getRank() {
        return 1;
    }

    @Override
    public int getViewType() {
        return 800;
    }

    public static DetailHeaderVM createForAssetType(int assetType) {
        DetailHeaderVM result = new DetailHeaderVM(null);
        // Asset types 0 and -1 share one pair of labels, and any other value gets the second pair;
        // both cases show the amounts as "0.00".
        if (assetType == 0 || assetType == -1) {
            result.title = "0.00";
            result.tag1 = "持仓收益";
            result.text3 = "0.00";
            result.tag2 = "本金";
        } else {
            result.title = "0.00";
            result.tag1 = "市值";
            result.text3 = "0.00";
            result.tag2 = "浮动收益";
        }
        return result;
    }
}
