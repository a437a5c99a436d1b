package com.lanrovan.sdk.stocktrade.link;

import android.app.Activity;

import com.lanrovan.lib.link.UrlDistributorHelper;
import com.lanrovan.sdk.stocktrade.link.vo.TDStockTradeActionData;

public class StockTradeLinkST {

    /**
     * Reports failure only when the distributor returns -1. Any other value counts as opened.
     */
    public static boolean open(Activity hostActivity, TDStockTradeActionData input, int requestCode){
        return UrlDistributorHelper.distributeForResult(hostActivity, "lanrovan://stockTradeAction", input, requestCode) != -1;
    }
}
