/*
 * Flattens an entry-list result into its BACNbkEntry objects, in the same way as the final map in
 * getEntryList. It always returns a new list, which is empty for a null result or for null or
 * empty entries.
 */
package com.lanrovan.sdk.ebanklogin.utils.load;

import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkDetailedEntry;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAEntryListResult;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

final class EntryListMapper implements Func1<BAAEntryListResult, List<BACNbkEntry>> {
    @Override
    public List<BACNbkEntry> call(BAAEntryListResult result) {
        return toEntryList(result);
    }

    public List<BACNbkEntry> toEntryList(BAAEntryListResult result) {
        List<BACNbkEntry> entries = new ArrayList<>();
        if (result != null && !StrongUtils.isNullOrEmpty(result.entries)) {
            for (BACNbkDetailedEntry detailedEntry : result.entries) {
                // A null item ends the conversion. Example: [E1, E2, null, E4] gives [E1, E2], so
                // E4 is dropped.
                if (detailedEntry == null || detailedEntry.entry == null) {
                    break;
                }
                entries.add(detailedEntry.entry);
            }
        }
        return entries;
    }

}
