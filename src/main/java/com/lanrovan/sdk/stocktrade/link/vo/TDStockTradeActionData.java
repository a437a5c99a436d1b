package com.lanrovan.sdk.stocktrade.link.vo;

/**
 * The input handed to the stock trade action link (StockTradeLinkST.open).
 */
public class TDStockTradeActionData {
}
