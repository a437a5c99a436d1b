/*
 * Polls import status every 500 ms and pushes it to the status callbacks registered with
 * BillImportSDKManager. startPolling replaces any running timer, and each tick calls
 * collectAllStatus. That method merges the results of BAAStatusWarehouse.fetchAllStatus and
 * ErStatusManager.checkImportStatus into one BillBaseAllResult, choosing each key's progress with
 * ProgressManager. A tick stops its own timer when no callbacks remain, when the merged result is
 * empty after being reported, or on an error, which also goes to every callback. startPolling and
 * stopPolling are synchronized on the instance, so the timer field is swapped under one lock.
 */
package com.lanrovan.android.billimport.listener;

import com.alibaba.fastjson.JSONException;
import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.billbase.BillBaseAllResult;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.billbase.progress.ProgressManager;
import com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class BIAllStatusManager {

    private static BIAllStatusManager instance;

    /**
     * Lazily creates the shared instance, checking for null again under the class lock.
     */
    public static BIAllStatusManager getInstance() {
        if (instance == null) {
            synchronized (BIAllStatusManager.class) {
                if (instance == null) {
                    instance = new BIAllStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * Timer of the latest startPolling; null before the first start and after stopPolling.
     */
    Timer timer;

    public synchronized void startPolling() {
        // Cancels the earlier timer before replacing it, so its ticks stop.
        stopPolling();
        // The task cancels only its own timer, never one a later startPolling made.
        final Timer current = new Timer();
        timer = current;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // With no status callbacks to report to, this tick cancels its own timer instead
                // of collecting.
                if (StrongUtils.isNullOrEmpty(BillImportSDKManager.getInstance().getStatusCallbacks())) {
                    current.cancel();
                } else {
                    // collectAllStatus runs on the timer thread and answers through this callback
                    // before the tick ends.
                    collectAllStatus(new INeutronCallBack() {
                        @Override
                        public void onDone(Object o) {
                            BillBaseAllResult result = (BillBaseAllResult) o;
                            Iterator<String> keys = result.keys();
                            try {
                                for (INeutronCallBack statusCallbacks : BillImportSDKManager.getInstance().getStatusCallbacks()) {
                                    statusCallbacks.onDone(result.toString());
                                }
                                // An empty merged result is still sent to the callbacks once, then
                                // this timer stops.
                                if (!keys.hasNext()) {
                                    current.cancel();
                                }
                            } catch (NullPointerException e) {
                                onError(new Error(e.getMessage()));
                            }
                        }

                        @Override
                        public void onError(Error error) {
                            // Cancels first so a failing tick never repeats, then passes the same
                            // error to every registered callback.
                            current.cancel();
                            for (INeutronCallBack statusCallbacks : BillImportSDKManager.getInstance().getStatusCallbacks()) {
                                statusCallbacks.onError(error);
                            }
                        }
                    });
                }
            }
        }, 0l, 500);
    }

    /**
     * Builds a fresh merged result on each call, copying status, message, parse start time and a
     * chosen progress for every key of both sources; any exception ends in onError and no result.
     */
    public void collectAllStatus(INeutronCallBack callBack) {
        try {
            BillBaseAllResult result = new BillBaseAllResult();
            BillBaseAllResult bookStartParse = BAAStatusWarehouse.getInstance().fetchAllStatus();
            BillBaseAllResult emailStartParse = ErStatusManager.getInstance().checkImportStatus();
            Iterator<String> keys = bookStartParse.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                BillBaseResult bookBaseResult = bookStartParse.getResult(next);
                BillBaseResult baseResult = new BillBaseResult();
                baseResult.setStatus(bookBaseResult.getStatus());
                baseResult.setMsg(bookBaseResult.getMsg());
                // ProgressManager's value replaces the reported one only if it is below 99, above
                // the reported value, and the reported value is 99 or missing. Example: reported
                // missing (-1) and tracker at 40 gives 40. Reported 99 and tracker at 60 keeps 99,
                // because 60 is not above 99.
                if (ProgressManager.getInstance(next, bookBaseResult).getProgress() < 99 &&
                        (bookBaseResult.optInt("progress", -1) == 99 ||
                                bookBaseResult.optInt("progress", -1) < 0) &&
                        ProgressManager.getInstance(next, bookBaseResult).getProgress() >
                                bookBaseResult.optInt("progress", -1)) {
                    baseResult.setProgress(ProgressManager.getInstance(next, bookBaseResult).getProgress());
                } else {
                    // Otherwise the source's own progress, or -1 when it has none.
                    baseResult.setProgress(bookBaseResult.optInt("progress", -1));
                }
                baseResult.setParseStartTime(bookBaseResult.getParseStartTime());
                result.putResult(next, baseResult);
            }

            // Email results go through the same per-key copy and progress rule.
            Iterator<String> emailKeys = emailStartParse.keys();
            while (emailKeys.hasNext()) {
                String next = emailKeys.next();
                BillBaseResult emailBaseResult = emailStartParse.getResult(next);
                BillBaseResult baseResult = new BillBaseResult();
                baseResult.setStatus(emailBaseResult.getStatus());
                baseResult.setMsg(emailBaseResult.getMsg());
                if (ProgressManager.getInstance(next, emailBaseResult).getProgress() < 99 &&
                        (emailBaseResult.optInt("progress", -1) == 99 ||
                                emailBaseResult.optInt("progress", -1) < 0) &&
                        ProgressManager.getInstance(next, emailBaseResult).getProgress() >
                                emailBaseResult.optInt("progress", -1)) {
                    baseResult.setProgress(ProgressManager.getInstance(next, emailBaseResult).getProgress());
                } else {
                    baseResult.setProgress(emailBaseResult.optInt("progress", -1));
                }
                baseResult.setParseStartTime(emailBaseResult.getParseStartTime());
                result.putResult(next, baseResult);
            }
            callBack.onDone(result);
        } catch (JSONException e) {
            callBack.onError(new Error("数据错误"));
        } catch (Exception e) {
            callBack.onError(new Error("数据错误"));
        }
    }

    //停止定时器
    public synchronized void stopPolling() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
