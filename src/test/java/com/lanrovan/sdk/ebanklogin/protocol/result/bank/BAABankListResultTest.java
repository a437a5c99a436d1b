package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A fetched bank list is merged into the cached one: new banks join, all sorted by order. */
public class BAABankListResultTest {

    private static BACNbkBank bank(long id, int order, String name) {
        BACNbkBank bank = new BACNbkBank();
        bank.bankId = id;
        bank.orderNo = order;
        bank.bankName = name;
        return bank;
    }

    @Test
    public void mergeKeepsCurrentBanksAndAddsNewOnesInOrder() {
        BAABankListResult result = new BAABankListResult();
        result.nbkBanks = new ArrayList<>(Arrays.asList(bank(1, 5, "current"), bank(2, 1, "two")));

        result.mergeCache(Arrays.asList(bank(1, 0, "incoming"), bank(3, 3, "three"), null));

        List<BACNbkBank> merged = result.nbkBanks;
        assertEquals(3, merged.size());
        assertEquals(2, merged.get(0).bankId);
        assertEquals(3, merged.get(1).bankId);
        assertEquals("current", merged.get(2).bankName);
    }
}
