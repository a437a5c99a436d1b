/*
 * Finds the entry with id entryId in a cached entry list and can be used as a Func1 inside an Rx
 * map. It returns null when skipSearch is set, when the cache fails the first-entry access-name
 * test that getEntryList also uses, or when no match is found. Scanning stops at the first null
 * item.
 */
package com.lanrovan.sdk.ebanklogin.utils.load;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkDetailedEntry;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAEntryListResult;

import rx.functions.Func1;

final class CachedEntryFinder implements Func1<BAAEntryListResult, BACNbkEntry> {

    /**
     * When true, findEntry returns null without searching, which the caller can use to force a
     * miss.
     */
    boolean skipSearch;

    /**
     * The id compared against each entry's mId; it defaults to 0 until it is set.
     */
    long entryId;

    @Override
    public BACNbkEntry call(BAAEntryListResult cache) {
        return findEntry(cache);
    }

    public BACNbkEntry findEntry(BAAEntryListResult cache) {
        BACNbkEntry tempEntry = null;
        if (skipSearch) {
            return null;
        }
        if (cache != null && !StrongUtils.isNullOrEmpty(cache.entries) && cache.entries.get(0) != null && cache.entries.get(0).entry != null && !StrUtils.isEmpty(cache.entries.get(0).entry.accessName)) {
            for (BACNbkDetailedEntry detailedEntry : cache.entries) {
                if (detailedEntry == null || detailedEntry.entry == null) {
                    // A null item ends the scan. Example: [E(id 1), null, E(id 3)] with entryId 3
                    // returns null.
                    break;
                }
                if (detailedEntry.entry.mId == entryId) {
                    tempEntry = detailedEntry.entry;
                    // The first match wins, so later entries with the same id are ignored.
                    break;
                }
            }
        }
        return tempEntry;
    }

}
