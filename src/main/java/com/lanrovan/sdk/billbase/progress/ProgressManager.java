/*
 * Turns a BillBaseResult's status code and timestamps into a simulated parsing percentage.
 * getInstance lazily creates one shared instance and rebinds it on every call, so it reflects the
 * last account passed. getProgress times from the parse start. computeProgress times from the
 * login-query start, subtracting paused spans kept per account. Both feed elapsed milliseconds to
 * calculateProgress.
 */
package com.lanrovan.sdk.billbase.progress;

import com.lanrovan.sdk.billbase.BillBaseResult;

/**
 * 进度管理类
 */
public class ProgressManager {

    ProgressEbankStopTime stopTimes;
    BillBaseResult baseResult;
    String account;

    private ProgressManager(ProgressEbankStopTime stopTimes) {
        this.stopTimes = stopTimes;
    }

    public ProgressEbankStopTime getStopTimes() {
        return stopTimes;
    }

    public static ProgressManager instance;

    public static ProgressManager getInstance(String account,BillBaseResult baseResult) {
        if (instance == null) {
            instance = new ProgressManager(new ProgressEbankStopTime());
        }
        instance.bind(baseResult,account);
        return instance;
    }

    private void bind(BillBaseResult baseResult,String account) {
        this.baseResult = baseResult;
        this.account = account;
    }

    /**
     * 根据状态和解析开始时间估算进度
     */
    public int getProgress() {
        int process = 0;
        if (baseResult == null) {
            return process;
        }
        // Statuses 888 and 887 report 99, 886 is estimated from time since parse start, and any
        // other status gives 0.
        if ((baseResult.getStatus() == 888 || baseResult.getStatus() == 887)) {
            process = 99;
        } else if (baseResult.getStatus() == 886) {
            long nowTime = System.currentTimeMillis();
            long time = nowTime - baseResult.getParseStartTime();
            process = this.estimateProgress(time);
        }

        return process;
    }

    /**
     * 估算进度
     * @param estimateTime 解析所消耗的阶段时间
     */
    public int estimateProgress(long estimateTime) {

        return this.calculateProgress(estimateTime);
    }

    /**
     * 计算解析时的进度，根据不同的时长展示不同的百分比
     */
    public int computeProgress() {

        // For 888, 887 and 880 the account's pause record is dropped so a later run starts fresh,
        // and 99 is returned.
        int process = 0;
        if ((baseResult.getStatus() == 888 || baseResult.getStatus() == 887
             || baseResult.getStatus() == 880)) {
            // 进度置为99%，并去除掉这个账户的计时
            stopTimes.removeTimes(account);
            process = 99;
            return process;
        }
        BLProgressAllTime times = stopTimes.getTimes(account);
        // For 885, 884 and 883 only the first call stamps pauseStart, so elapsed time, and the
        // percentage, stays frozen while paused.
        if ((baseResult.getStatus() == 885 || baseResult.getStatus() == 884 || baseResult.getStatus() == 883)) {
            if (times.resumeTime == 0 && times.pauseStart == 0) {
                times.pauseStart = System.currentTimeMillis();
            }
            long time = times.pauseStart - times.totalTime - baseResult.getStartLoginQueryTime();
            process = this.calculateProgress(time);

        } else {
            // On 886 or 882 after a pause, the paused span joins totalTime; pausing at 10,000 ms
            // and resuming at 16,000 ms adds 6,000.
            if (times.pauseStart != 0 && (baseResult.getStatus() == 886 || baseResult.getStatus() == 882)) {
                if (times.resumeTime == 0) {
                    // 要重新开始计时
                    times.resumeTime = System.currentTimeMillis();
                    times.totalTime = times.totalTime + times.resumeTime - times.pauseStart;
                    times.resumeTime = 0;
                    times.pauseStart = 0;
                }
            }
            if (baseResult.getStartLoginQueryTime() <= 0 && baseResult.getStatus() == 889) {
                process = 0;
            } else {
                long nowTime = System.currentTimeMillis();
                long time = nowTime - times.totalTime - baseResult.getStartLoginQueryTime();
                process = this.calculateProgress(time);
            }


        }


        return process;
    }

    /**
     * 进度计算，按耗时分段模拟百分比
     */
    public int calculateProgress(long time) {

        // Under 5 s it adds 1% per 200 ms, from 5 s it starts at 25 and adds 1% per 1.1 s, and
        // from 60 s it starts at 75 and adds 1% per 2.2 s, giving 99 from 115 s. For example,
        // 30,000 ms gives 25 + 25000/1100 = 47.
        int firstTip = 25;
        int secondTip = 75;
        int fourthTip = 100;
        int process = 0;

        if (time < 5 * 1000) {
            process = (int) (time / 200);
        } else if (time < 60 * 1000) {
            process = firstTip + (int) (time - 5000) / 1100;
            if (process >= secondTip) {
                process = secondTip;
            }

        } else if (time < 115 * 1000) {
            process = secondTip + (int) (time - 60000) / 2200;
            if (process >= fourthTip) {
                process = 99;
            }
        } else {
            process = 99;
        }

        return process;
    }


}
