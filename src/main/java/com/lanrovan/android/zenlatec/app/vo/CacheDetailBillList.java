/*
 * Holds per-account bill cache state in four Long-keyed maps and clears refresh flags in them.
 * Both clear methods read entry ids from accountAndEntryId and write false into isRefresh. They
 * never add or remove keys. The getters hand out the live maps, so callers fill and read them
 * directly. accountAndEntryId has no setter and can only be changed through its getter.
 */
package com.lanrovan.android.zenlatec.app.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CacheDetailBillList {

    /**
     * Per-account flag that the two clear methods only ever switch from true to false.
     */
    private HashMap<Long, Boolean> isRefresh = new HashMap<>();
    private HashMap<Long, ArrayList<MonthBill>> mGroupList = new HashMap<>();

    private HashMap<Long, MonthBill> notOutBillMonth = new HashMap<>();

    /**
     * Maps an account key to an entry id. clearEmailCardRefresh treats an id of zero or less as
     * clearable, and clearOneBankCardRefresh matches ids against it.
     */
    private HashMap<Long, Long> accountAndEntryId = new HashMap<>();

    public HashMap<Long, Boolean> getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(HashMap<Long, Boolean> isRefresh) {
        this.isRefresh = isRefresh;
    }

    public HashMap<Long, ArrayList<MonthBill>> getmGroupList() {
        return mGroupList;
    }

    public void setmGroupList(HashMap<Long, ArrayList<MonthBill>> mGroupList) {
        this.mGroupList = mGroupList;
    }

    public HashMap<Long, Long> getAccountAndEntryId() {
        return accountAndEntryId;
    }

    public HashMap<Long, MonthBill> getNotOutBillMonth() {
        return notOutBillMonth;
    }

    public void setNotOutBillMonth(HashMap<Long, MonthBill> notOutBillMonth) {
        this.notOutBillMonth = notOutBillMonth;
    }

    /**
     * 清理邮箱登录账单刷新状态
     */
    public void clearEmailCardRefresh() {
        HashMap<Long, Long> accountAndEntryId = getAccountAndEntryId();
        HashMap<Long, Boolean> isRefresh = getIsRefresh();

        if (isRefresh == null || isRefresh.size() <= 0
                || accountAndEntryId == null || accountAndEntryId.size() <= 0) {
            return;
        }
        // Calling put on a key that already exists changes only a value, not the map's structure,
        // so this iterator keeps working without ConcurrentModificationException.
        Iterator<Map.Entry<Long, Boolean>> item = isRefresh.entrySet().iterator();
        Map.Entry<Long, Boolean> itemEntry;
        while (item.hasNext()) {
            itemEntry = item.next();
            Long accountId = itemEntry.getKey();
            Boolean isNeedRefresh = itemEntry.getValue();
            // Only flags that are currently true are examined. An account flagged true whose entry
            // id is -1 or 0 is set to false, while one with id 7 stays true.
            if (isNeedRefresh) {
                Long entryId = accountAndEntryId.get(accountId);
                if (entryId <= 0) {
                    isRefresh.put(accountId, false);
                }
            }
        }
    }

    /**
     * 清理单张网银卡刷新状态
     */
    public void clearOneBankCardRefresh(Long entryId) {
        if (entryId == null || entryId <= 0) {
            return;
        }
        HashMap<Long, Long> accountAndEntryId = getAccountAndEntryId();
        HashMap<Long, Boolean> isRefresh = getIsRefresh();

        if (isRefresh == null || isRefresh.size() <= 0
                || accountAndEntryId == null || accountAndEntryId.size() <= 0) {
            return;
        }
        // Stops at the first account whose entry id equals the given one. HashMap order is
        // unspecified, so if two accounts share an id, one call clears only one of them.
        Iterator<Map.Entry<Long, Long>> item = accountAndEntryId.entrySet()
                .iterator();
        Map.Entry<Long, Long> itemEntry;
        while (item.hasNext()) {
            itemEntry = item.next();
            Long accountId = itemEntry.getKey();
            Long entryIdAdapter = itemEntry.getValue();
            if (entryId.equals(entryIdAdapter)) {
                isRefresh.put(accountId, false);
                return;
            }
        }
    }
}
