/*
 * Pairs the broker list and the online-bank list in one value; the constructor stores both
 * references as given, with no copy and no null check.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;

import java.util.List;

public class BindAccountData {

    public List<BAABroker> brokers;

    public List<BACNbkBank> nbkBanks;

    public BindAccountData(List<BAABroker> brokers, List<BACNbkBank> eNbkBanks) {
        this.brokers = brokers;
        this.nbkBanks = eNbkBanks;
    }
}
