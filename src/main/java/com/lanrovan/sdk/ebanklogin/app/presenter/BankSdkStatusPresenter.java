/*
 * Follows one online-banking import, identified by the entry id from the launching intent, and
 * turns loader updates into calls on the view. resume subscribes to the model's progress stream
 * for that id and pause unsubscribes; each update goes through handleActuator, which maps the last
 * executor status to progress, interruption, failure or success. A Timer counts seconds while not
 * paused, and handleActuator ends the import with an error once that count passes 120. The paused,
 * finished and completed flags are shared by the update handler, the timer thread, handleBack and
 * retry.
 */
package com.lanrovan.sdk.ebanklogin.app.presenter;

import android.content.Intent;

import com.jalvotra.point.PointSDK;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.sdk.bindcommon.vo.BACImportExecutorResult;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.ebanklogin.app.activity.BankSdkStatusActivity;
import com.lanrovan.sdk.ebanklogin.app.model.BankSdkStatusModel;
import com.lanrovan.sdk.ebanklogin.app.view.BankSdkStatusView;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.functions.Action1;

public class BankSdkStatusPresenter {

    private BankSdkStatusModel model;

    Subscription subscription;

    /**
     * While true the timer stops counting; set by pause and by an interruption, cleared by resume
     * and retry.
     */
    boolean paused = false;

    /**
     * Once true, handleActuator ignores every update and handleBack is allowed to close the
     * screen.
     */
    boolean finished = false;

    /**
     * Read only by handleBack once finished: true returns success, false cancels the import.
     */
    boolean completed = false;

    private long lastEntryId = -1;

    private BankSdkStatusView view;

    private int importStatus = 0;

    private Timer timer;

    private TimerTask timerTask;

    /**
     * Incremented on the Timer's thread once per second while not paused, compared with the limit
     * in handleActuator and reset to 0 by retry.
     */
    int elapsedSeconds;

    public BankSdkStatusPresenter(BankSdkStatusActivity view) {
        this.view = view;
        this.model = new BankSdkStatusModel(view);
    }

    public void pause() {
        this.paused = true;
        // Without a subscription no updates reach the view while the screen is in the background;
        // resume queries again.
        SubscriberHelper.unsubscribe(subscription);
        subscription = null;
    }

    public void resume() {
        this.paused = false;
        // Dropping any earlier subscription first keeps two subscriptions from delivering the same
        // updates.
        SubscriberHelper.unsubscribe(subscription);
        queryImportStatus();
    }

    public void handleBack() {
        if (finished) {
            if (completed) {
                view.finishWithSuccess();
            } else {
                view.cancelImport();
            }
        }
    }

    public void handleIntent(Intent intent) {
        // A missing intent or extra gives -1, which queryImportStatus rejects.
        long entryId = intent != null ? intent.getLongExtra("entryId", -1) : -1;
        model.setEntryId(entryId);
    }

    public void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!paused) {
                    elapsedSeconds++;
                }
            }
        };
        // The first tick runs at once, so elapsedSeconds is 1 right after start and about 121
        // after 120 unpaused seconds.
        timer.schedule(timerTask, 0, 1000);
    }

    public void stopTimer() {
        // Nulling both fields makes a second call do nothing, which matters because the timeout
        // path and onDestroy both call this.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void retry() {
        // Clearing finished lets handleActuator process updates again from the subscription opened
        // in resume, and the timeout count starts over from zero.
        LoadManager.getInstance().getLoader(BAABindLoader.class).restart();
        finished = false;
        paused = false;
        completed = false;
        elapsedSeconds = 0;
        view.showNormal();
    }

    public long getEntryId() {
        return model.getEntryId();
    }

    private void queryImportStatus() {
        // Only positive ids are queried; any other id is reported to the user and the import is
        // cancelled, which closes the activity.
        if (model.getEntryId() > 0) {
            subscription = model.observeProgress(model.getEntryId()).subscribe(new Action1<BACNbkLoginActuator>() {
                @Override
                public void call(BACNbkLoginActuator actuator) {
                    handleResult(actuator);
                }

                public void handleResult(BACNbkLoginActuator actuator) {
                    Log.d("xike", "actuator" + actuator);
                    if (actuator != null) {
                        handleActuator(actuator);
                    } else {
                        // The finished check shows the toast only for the first null update, and
                        // from then on back closes the screen.
                        if (!finished) {
                            view.showToast("返回数据有误,请重试");
                            finished = true;
                        }
                        Log.d("xike", "finish");
                    }
                }
            });
        } else {
            view.showToast("传入entryId有误,请重试");
            view.cancelImport();
        }
    }

    public void handleActuator(BACNbkLoginActuator actuator) {
        if (finished) {
            return;
        }
        // give up after 120 seconds of unpaused waiting
        if (elapsedSeconds > 120) {
            finished = true;
            completed = true;
            view.finishWithError("导入超时,请重试", model.getEntryId());
            stopTimer();
        } else {
            importStatus = 0;
            // Updates where isAbandoned() is true, or where getLastExecutorStatus() or its status
            // is null, change nothing apart from the reset above.
            if (actuator != null && !actuator.isAbandoned() && actuator.getLastExecutorStatus() != null && actuator.getLastExecutorStatus().status != null) {
                switch (actuator.getLastExecutorStatus().status) {
                    case ImportProgress:// 开始导入
                        finished = false;
                        // Progress is read only from a BACImportExecutorResult; a progress update
                        // carrying any other result leaves the display unchanged.
                        if (actuator.getLastExecutorStatus().result != null
                                && actuator.getLastExecutorStatus().result instanceof BACImportExecutorResult) {
                            BACImportExecutorResult result = (BACImportExecutorResult) actuator.getLastExecutorStatus().result;
                            view.updateProgress((int) result.getProgress());
                        }

                        break;
                    case SuspendedImportProgress:
                        // 账单导入中断
                        importStatus = 2;
                        // After an interruption back cancels the import, because completed is
                        // false, and the timeout count holds still until retry clears paused.
                        this.finished = true;
                        this.paused = true;
                        this.completed = false;
                        view.showInterrupted();
                        break;
                    case ImportFailure:
                        importStatus = 3;
                        // 获取 目前获得的导入错误原因
                        PointSDK.trackEvent("IMPORT_FAILURE_PAGE_NETBANK_IMPORT");
                        String reasonForFailure = "导入失败,请重试";
                        try {
                            // A null result or a throwing getMessage() keeps the generic message.
                            reasonForFailure = actuator.getLastExecutorStatus().result.getMessage();
                        } catch (Exception e) {
                        }
                        // The tracked failure records the entry id, the host user id and the same
                        // reason later passed to finishWithError.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("entryID", actuator.getEntryId() + "");
                        params.put("uid", SDKManager.getInstance().getHostInfo().getUserID() + "");
                        params.put("reason", reasonForFailure);
                        PointSDK.trackEventWithParams("NETBANK_IMPORT_FAILURE", params);
                        view.finishWithError(reasonForFailure, model.getEntryId());

                        break;
                    case ImportSuccessful:
                        PointSDK.trackEvent("NETBANK_IMPORT_SUCCESS");
                        importStatus = 3;
                        // With both flags set, later updates are ignored and back, like the OK
                        // button, returns RESULT_OK.
                        this.finished = true;
                        this.completed = true;
                        PointSDK.trackEvent("IMPORT_PARSE_COMPLETE");
                        /** 拿到最终结果数据 */
                        view.showSuccess();
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
