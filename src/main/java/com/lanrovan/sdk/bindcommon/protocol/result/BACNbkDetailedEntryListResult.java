package com.lanrovan.sdk.bindcommon.protocol.result;

import com.lanrovan.sdk.bindcommon.protocol.vo.BACBrokerDetailedEntry;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkDetailedEntry;

import java.util.List;

/**
 * The user's detailed bank entries and broker accounts, as the entry list, close-auto-sync and
 * disable calls answer them.
 */
public class BACNbkDetailedEntryListResult extends BACBaseResult<BACNbkDetailedEntryListResult.Data> {

    public static class Data {
        public List<BACNbkDetailedEntry> entries;
        public List<BACBrokerDetailedEntry> brokerDetailedEntries;
    }
}
