/*
 * Turns the elapsed time of a bill import into a percentage for a progress display, leaving out
 * time spent in paused statuses. obtain lazily creates one static instance and rebinds it to the
 * given account and result on every call, so getProgress always reads the pair passed most
 * recently. Pause start, end and running total are kept per account in ProgressEbankStopTime.
 */
package com.lanrovan.android.billimport.silentrefresh;

import com.lanrovan.sdk.billbase.BillBaseResult;

public class ProgressManager {

    public static ProgressManager instance;

    ProgressEbankStopTime ebankStopTime;

    BillBaseResult baseResult;
    String account;

    private ProgressManager(ProgressEbankStopTime allTime) {
        this.ebankStopTime = allTime;
    }

    public static ProgressManager obtain(String account, BillBaseResult baseResult) {
        if (instance == null) {
            instance = new ProgressManager(new ProgressEbankStopTime());
        }
        instance.setSource(baseResult, account);
        return instance;
    }

    public ProgressEbankStopTime getEbankStopTime() {
        return ebankStopTime;
    }

    private void setSource(BillBaseResult baseResult, String account) {
        this.baseResult = baseResult;
        this.account = account;
    }

    public int getProgress() {
        int percent = 0;
        long currentTime = 0L;
        // Statuses 888 and 880 report 0 and drop the account's pause record.
        if (baseResult.getStatus() != 888 && baseResult.getStatus() != 880) {
            BLProgressAllTime allTime = ebankStopTime.get(account);

            // Statuses 885, 887, 884 and 883 open a pause, but only when no pause is already open.
            if ((baseResult.getStatus() == 885
                    || baseResult.getStatus() == 887
                    || baseResult.getStatus() == 884
                    || baseResult.getStatus() == 883)
                    && allTime.pauseEnd == 0L && allTime.pauseStart == 0L) {
                allTime.pauseStart = System.currentTimeMillis();
            }
            // Statuses 886 and 882 close an open pause: its length is added to pausedTotal, and
            // both markers go back to 0 so a later pause can open.
            if (allTime.pauseStart != 0L && (baseResult.getStatus() == 886
                    || baseResult.getStatus() == 882) && allTime.pauseEnd == 0L) {
                allTime.pauseEnd = System.currentTimeMillis();
                allTime.pausedTotal = allTime.pausedTotal + allTime.pauseEnd - allTime.pauseStart;
                allTime.pauseEnd = 0L;
                allTime.pauseStart = 0L;
            }
            // Elapsed time is now minus total paused time minus the import's start time.
            currentTime = System.currentTimeMillis() - allTime.pausedTotal - baseResult.getStartTime();
            percent = toPercent(currentTime);
        } else {
            ebankStopTime.remove(account);
        }

        return percent;
    }

    // 按已耗时长分段换算进度，上限 99
    public int toPercent(long interval) {
        int firstTip = 25;
        int secondTip = 75;
        int thirdTip = 100;
        // Four bands: under 5 s gives interval/200 (0 to 24); up to 60 s gives 25 +
        // (interval−5000)/1100, capped at 75; up to 115 s gives 75 + (interval−60000)/2200, with
        // 100 or more shown as 99; anything longer is 99. For example, 30000 gives 25 + 25000/1100
        // = 47, and 90000 gives 75 + 30000/2200 = 88.
        return interval < 5000 ? (int) (interval / 200) :
                interval < 60000 ? firstTip + ((int) (interval - 5000)) / 1100 >= secondTip ? secondTip :
                firstTip + ((int) (interval - 5000)) / 1100 :
                        interval < 115000 ? secondTip + ((int) (interval - 60000)) / 2200 >= thirdTip ? 99 :
                secondTip + ((int) (interval - 60000)) / 2200 : 99;
    }
}
