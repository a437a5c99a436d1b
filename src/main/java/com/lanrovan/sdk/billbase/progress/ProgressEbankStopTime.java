/*
 * Keeps one BLProgressAllTime per account string. getTimes creates an entry on first lookup, so it
 * never returns null, and removeTimes drops it so the next lookup starts from zeros.
 */
package com.lanrovan.sdk.billbase.progress;

import java.util.HashMap;

/**
 *
 * 时间模型，记录每个账号的时间
 */
public class ProgressEbankStopTime {

    public HashMap<String,BLProgressAllTime> accountTimes = new HashMap<>();

    public BLProgressAllTime getTimes(String account){
        if(accountTimes.get(account) == null){
            accountTimes.put(account, new BLProgressAllTime());
        }

        return accountTimes.get(account);

    }

    public void removeTimes(String account){
        if(accountTimes.get(account) != null){
            accountTimes.remove(account);
        }
    }
}
