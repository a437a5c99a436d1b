/*
 * Builds cache key strings from a ledger type and a book id, folding ledger type 1 into 0 so that
 * both share one key.
 */
package com.lanrovan.android.sdkloanlogin.utils;

/**
 * 生成与帐本类型和帐户id相关的缓存key
 */
public class SllAcaheKey {
    public static String accountIdNeedRefreshKey(int ledgerType, long bookId) {
        //ledgerType为0或1的时候都按0处理
        int tempType = ledgerType == 0 ? 0 : (ledgerType == 1 ? 0 : ledgerType);
        // For example, ledgerType 1 with bookId 42 gives account_id_needrefresh_0_42, and
        // ledgerType 3 stays 3.
        return "account_id_needrefresh_" + tempType + "_" + bookId;
    }

    public final static String accountDetailKey(int ledgerType, long bookId) {
        //ledgerType为0或1的时候都按0处理
        int tempType = ledgerType == 0 ? 0 : (ledgerType == 1 ? 0 : ledgerType);
        return "account_detail_" + tempType + "_" + bookId;
    }
}
