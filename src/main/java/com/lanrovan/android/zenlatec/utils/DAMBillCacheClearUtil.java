/*
 * Clears refresh state in the bill list cached as JSON under "cache_bill_list". Each method reads
 * and parses it with Gson, calls one clearing method on the CacheDetailBillList, serializes the
 * result and writes it back asynchronously under the same name. The two methods differ only in
 * that clearing call.
 */
package com.lanrovan.android.zenlatec.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrovan.android.zenlatec.app.vo.CacheDetailBillList;
import com.lanrovan.android.zenlatec.utils.file.DAMFileUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMJsonSerializationUtils;

public class DAMBillCacheClearUtil {
    public static void clearEmailCardCache(final Context context) {
        CacheDetailBillList cacheDetailBillList;
        try {
            cacheDetailBillList = new Gson().fromJson(
                    DAMJsonSerializationUtils.readJson(
                            context, "cache_bill_list"), CacheDetailBillList.class);
        } catch (RuntimeException e) {
            // When the stored text cannot be parsed, an empty list is used instead and is then
            // written back, replacing the unreadable data.
            cacheDetailBillList = new CacheDetailBillList();
        }
        // Gson returns null for null or empty JSON input, and in that case nothing is written.
        if (cacheDetailBillList != null) {
            cacheDetailBillList.clearEmailCardRefresh();
            final String billListStr = new Gson().toJson(cacheDetailBillList);
            DAMFileUtils.writeJsonAsync(billListStr, "cache_bill_list");
        }
    }

    public static void clearBankCardCache(final Context context, Long entryId) {
        CacheDetailBillList cacheDetailBillList;
        try {
            cacheDetailBillList = new Gson().fromJson(
                    DAMJsonSerializationUtils.readJson(
                            context, "cache_bill_list"), CacheDetailBillList.class);
        } catch (RuntimeException e) {
            cacheDetailBillList = new CacheDetailBillList();
        }
        if (cacheDetailBillList != null) {
            cacheDetailBillList.clearOneBankCardRefresh(entryId);
            final String billListStr = new Gson().toJson(cacheDetailBillList);
            DAMFileUtils.writeJsonAsync(billListStr, "cache_bill_list");
        }
    }
}
