/*
 * Response model for the broker list. Its Data payload carries both Gson names and msgpack
 * indexes, so the field order 0 to 2 must be kept for msgpack decoding. Data also merges another
 * broker list into its own.
 */
package com.lanrovan.sdk.ebanklogin.protocol.result;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.sdk.bindcommon.protocol.result.BACBaseResult;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

public class BAABrokerListResult extends BACBaseResult<BAABrokerListResult.Data> {
    @Message
    public static class Data {
        @Index(0)
        @NotNullable
        @SerializedName("lastModTime")
        public long lastModTime;

        @Index(1)
        @Optional
        @SerializedName("brokers")
        public List<BAABroker> brokers;

        @Index(2)
        @Optional
        @SerializedName("isSupperVirtualBroker")
        public boolean isSupperVirtualBroker;

        /**
         * Keeps the current brokers first, skipping nulls, then adds each passed broker whose
         * brokerId is not already present, and finally sorts everything by ascending orderNo.
         * Example: current [A(id "1", order 2)] and passed [B(id "1", order 1), C(id "2", order
         * 0)] give [C, A], because B's id is already taken. An empty or null passed list leaves
         * brokers untouched, even when it is null.
         */
        public void mergeCache(List<BAABroker> broks) {
            if (!Check.isEmpty(broks)) {
                List<BAABroker> newBrokers = new ArrayList<>();
                HashSet<String> cacheSet = new HashSet<>();
                if (!Check.isEmpty(brokers)) {
                    for (BAABroker broker : brokers) {
                        if (broker != null) {
                            cacheSet.add(broker.brokerId);
                            // Duplicate ids within the current list are all kept; the set only
                            // filters entries from the passed list.
                            newBrokers.add(broker);
                        }
                    }
                }
                for (BAABroker broker : broks) {
                    if (broker != null && !cacheSet.contains(broker.brokerId)) {
                        cacheSet.add(broker.brokerId);
                        newBrokers.add(broker);
                    }
                }
                // Collections.sort is stable, so brokers with equal orderNo stay in merge order,
                // current entries before added ones.
                Collections.sort(newBrokers, new Comparator<BAABroker>() {
                    @Override
                    public int compare(BAABroker nbkBank, BAABroker t1) {
                        return nbkBank.orderNo - t1.orderNo;
                    }
                });
                brokers = newBrokers;
            }
        }

        @Override
        public String toString() {
            return "Data{" +
                    "lastModTime=" + lastModTime +
                    ", brokers=" + brokers +
                    ", isSupperVirtualBroker=" + isSupperVirtualBroker +
                    '}';
        }
    }
}
