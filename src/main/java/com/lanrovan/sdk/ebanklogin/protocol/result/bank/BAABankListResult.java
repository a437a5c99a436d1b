/*
 * Msgpack model of the bank list response. It holds the status, the banks, an optional last-update
 * time and the save-password flag, in index order 0 to 3, and it can merge another bank list into
 * nbkBanks.
 */
package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BAABankListResult extends BAABankBaseResult<BAABankListResult> {

    @Index(0)
    @NotNullable
    public ResponseStatus status;

    @Index(1)
    @Optional
    public List<BACNbkBank> nbkBanks;

    /**
     * Boxed Long, so it stays null when the optional field is absent.
     */
    @Index(2)
    @Optional
    public Long lastUptTime;

    /**
     * 是否显示保存密码的勾选框
     */
    @Index(3)
    @Optional
    public boolean selectSavePwd;

    /**
     * Keeps the non-null current banks first, then adds each passed bank whose bankId is not yet
     * seen, then sorts by ascending orderNo. For example, current [X(bankId 5, order 3)] and
     * passed [Y(bankId 5), Z(bankId 7, order 1)] give [Z, X]. If the passed list is empty or null,
     * nbkBanks is left as it is.
     */
    public void mergeCache(List<BACNbkBank> banks) {
        if (!Check.isEmpty(banks)) {
            List<BACNbkBank> newBanks = new ArrayList<>();
            HashSet<Long> cacheSet = new HashSet<>();
            if (!Check.isEmpty(nbkBanks)) {
                for (BACNbkBank bank : nbkBanks) {
                    if (bank != null) {
                        cacheSet.add(bank.bankId);
                        newBanks.add(bank);
                    }
                }
            }
            for (BACNbkBank bank : banks) {
                if (bank != null && !cacheSet.contains(bank.bankId)) {
                    cacheSet.add(bank.bankId);
                    newBanks.add(bank);
                }
            }
            Collections.sort(newBanks, new Comparator<BACNbkBank>() {
                @Override
                public int compare(BACNbkBank nbkBank, BACNbkBank t1) {
                    return nbkBank.orderNo - t1.orderNo;
                }
            });
            nbkBanks = newBanks;
        }
    }
}
