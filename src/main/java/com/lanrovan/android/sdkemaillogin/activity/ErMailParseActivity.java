/*
 * Drives the waiting screen shown while an email account's bills are imported. Two Timers run side
 * by side: one asks the presenter for the task's parse status every 5 seconds, and the other moves
 * a progress bar forward through MyHandler every 650 ms. Status replies reach handleStatus through
 * the ErEmailParseView callbacks. handleStatus ends the import with a success, empty or failure
 * outcome, or times it out once enough progress ticks have passed. The timers, the handler and
 * back handling all share the importFinished flag. The caller gets the outcome as a JSON summary,
 * an error message, the e-bank code or a plain cancel.
 */
package com.lanrovan.android.sdkemaillogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.activity.presenter.ErEmailParsePresenter;
import com.lanrovan.android.sdkemaillogin.activity.view.ErEmailParseView;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.data.ErAppStyle;
import com.lanrovan.android.sdkemaillogin.service.ErBoundEmailService;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErJumpUtils;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public class ErMailParseActivity extends ErBaseParseActivity implements View.OnClickListener, ErEmailParseView {

    /**
     * Drives the progress bar by sending what=2 messages to handler every 650 ms. Once the bar
     * reaches 90, each tick also counts toward the timeout in pollCount.
     */
    protected Timer progressTimer;
    protected Timer pollTimer;
    /**
     * Timeout counter, advanced by the progress timer rather than the poll timer, and only after
     * progress reaches 90. handleStatus gives up at 15. Progress hits 90 after about 58.5 s (90 ×
     * 650 ms), so the earliest timeout comes roughly 10 s later. It is only noticed when the next
     * status reply arrives.
     */
    protected int pollCount;
    /**
     * Set once a success or failure outcome is reached. Until then back presses are swallowed;
     * after it MyHandler may jump the bar to 100.
     */
    protected boolean importFinished;
    /**
     * True only after showSuccess, so leaving by back or the email back button returns the JSON
     * summary instead of a plain cancel.
     */
    private boolean importSucceeded = false;

    private int totalNum = 0;
    private int successNum = 0;
    private ErEmailParsePresenter presenter;

    /**
     * Built during field initialisation, so it is bound to the looper of the thread creating the
     * activity (the main thread). Messages sent from the timer threads are handled there.
     */
    protected Handler handler = new MyHandler(this);

    /**
     * Puts the JSON summary under KEY_RESULT with RESULT_OK; ErNewMailAddActivity reads it back in
     * onActivityResult.
     */
    private void finishWithResult(String resultString) {
        Intent intent = new Intent();
        intent.putExtra(ERJumpData.KEY_RESULT, resultString);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be attached and given account and taskId before saveAccount and
        // setupViews run. The poll timer in setupViews fires at once and uses taskId.
        presenter = new ErEmailParsePresenter();
        presenter.attachView(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The extras key_email and tid match those written by
            // ErNewMailAddActivity.showAccountDialog.
            presenter.account = intent.getStringExtra("key_email");
            presenter.taskId = intent.getStringExtra("tid");
        }
        presenter.saveAccount();
        setupViews();
    }

    private void setupViews() {
        setupActionBar();
        ViewUtils.show(findViewById(R.id.email_error_btn_layout));
        ViewUtils.hide(findViewById(R.id.bank_error_btn_layout));
        findViewById(R.id.email_back).setOnClickListener(this);
        findViewById(R.id.import_bank_btn).setOnClickListener(this);
        okButton.setOnClickListener(this);
        nowMail.setText("当前邮箱：" + presenter.account);
        pollCount = 0;
        // The first poll runs immediately, then every 5000 ms on the Timer's own thread.
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                pollImportStatus();
            }
        }, 0, 5000);

        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            private int progress = 0;

            @Override
            public void run() {
                // progress lives inside this task, so the bar climbs one step per tick from 0 to
                // 90 and then holds at 90 while pollCount grows.
                Message message = handler.obtainMessage();
                if (progress < 90) {
                    progress++;
                    message.arg1 = progress;
                } else {
                    pollCount++;
                    message.arg1 = progress;
                }

                message.what = 2;
                handler.sendMessage(message);
            }
        }, 0, 650);
    }

    private void setupActionBar() {
        View actionBar = findViewById(R.id.rlActionBar);
        ((TextView) actionBar.findViewById(R.id.tvTitle)).setText(R.string.er_title_import_bill);
        ((TextView) actionBar.findViewById(R.id.tvTitle)).setTextColor(getResources().getColor(R.color.er_text_black));
        actionBar.findViewById(R.id.ivLiftItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionBar.findViewById(R.id.ivRightNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailRefreshSDK.getCallBack().openFeedBack(ErMailParseActivity.this);
            }
        });
        // Both action bar buttons start hidden; showFailure reveals them.
        actionBar.findViewById(R.id.ivRightNew).setVisibility(View.GONE);
        actionBar.findViewById(R.id.ivLiftItem).setVisibility(View.GONE);
    }

    private void startBoundEmailService() {
        Intent i = new Intent(this, ErBoundEmailService.class);
        startService(i);
    }

    public void pollImportStatus() {
        presenter.requestParseStatus(presenter.taskId);
    }


    @Override
    public void showParseError(WacError error) {
        // Marks the import finished and stops polling first, so later timer ticks and back presses
        // treat it as over.
        importFinished = true;
        cancelTimer(pollTimer);
        String error_hint;
        // Uses the server's message when it has one, else the generic parse-failure string.
        if (!StrUtils.isEmpty(error.getMessage())) {
            error_hint = error.getMessage();
        } else {
            error_hint = getResources().getString(R.string.er_parse_bill_failure);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("email", presenter.account);
        hashMap.put("reason", error_hint);
        hashMap.put("uid", SDKManager.getInstance().getUserInfo().getUid() + "");
        PointSDK.trackEventWithParams("MAIL_IMPORT_FAILURE", hashMap);
        // In the kuaidai style the bar is first run to 100 in 10 ms steps before finishing with
        // the error. From 40, for example, that is 60 steps, about 0.6 s. Other styles finish at
        // once.
        if (EmailRefreshSDK.getStyle() == ErAppStyle.styleKuaidai) {
            progressTimer.cancel();
            final Timer failedTask = new Timer();
            final String failHint = error_hint;
            failedTask.schedule(new TimerTask() {
                // Starts from the bar's current value so the fill continues rather than
                // restarting.
                private int progress = progressView.getProgress();

                @Override
                public void run() {
                    Message message = handler.obtainMessage();
                    if (progress < 100) {
                        progress++;
                        message.arg1 = progress;
                        message.what = 2;
                        handler.sendMessage(message);
                    } else {
                        failedTask.cancel();
                        finishWithError(failHint);
                    }
                }
            }, 0, 10);
        } else {
            finishWithError(error_hint);
        }
    }

    @Override
    public void showParseStatus(EmailStatus erParseStatus) {
        handleStatus(erParseStatus);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The OK button is only enabled by showSuccess, so this path returns the counts from the
        // last status reply.
        if (i == R.id.ok_btn) {
            finishWithSuccess(totalNum, successNum);

        } else if (i == R.id.email_back) {
            // Both timers are stopped before leaving so they stop posting to a finishing activity.
            cancelTimer(pollTimer);
            cancelTimer(progressTimer);
            finishImport();

        } else if (i == R.id.import_bank_btn) {
            cancelTimer(pollTimer);
            cancelTimer(progressTimer);

            // RESULT_CODE_EBANK tells the caller to open bank import instead.
            setResult(ERJumpData.RESULT_CODE_EBANK);
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timer threads keep running until cancelled, so both are stopped here as well, before the
        // presenter is detached.
        cancelTimer(progressTimer);
        cancelTimer(pollTimer);
        presenter.detachView(true);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the progress timer exists and no outcome has been reached.
        // Afterwards finishImport sets the result before the default back handling runs.
        if (progressTimer != null && !importFinished) {
            return;
        } else {
            finishImport();
            super.onBackPressed();
        }
    }

    private void finishImport() {
        if (importSucceeded) {
            finishWithResult("{\"successNum\":" + successNum + ",\"totalNum\":" + totalNum + ",\"type\":\"email\"}");
        } else {
            finish();
        }
    }

    protected void cancelTimer(Timer timer) {
        if (timer != null)
            timer.cancel();
    }

    // 解析数据走这里
    protected void handleStatus(EmailStatus erParseStatus) {
        // Both counts come from the size of the bill import list in each status reply, so the text
        // below updates on every poll.
        totalNum = erParseStatus.getBillImportInfo().size();
        successNum = erParseStatus.getBillImportInfo().size();
        if (EmailRefreshSDK.getStyle() == ErAppStyle.styleKuaidai) {
            searchDesc.setText(Html.fromHtml(getResources().getString(R.string.er_kuaidai_has_import_bill, totalNum)));
        } else {
            searchDesc.setText(Html.fromHtml(getResources().getString(R.string.er_has_import_bill, successNum)));
        }
        // On a finished status: record the success, update this account's stored status, stop
        // polling, then show or return the outcome according to the style.
        if (erParseStatus.getForceProgress().isFinish()) {
            PointSDK.trackEventWithParam("MAIL_IMPORT_SUCCESS", successNum + "");

            // 更新本地的导入状态
            ErStatusManager.getInstance().getWarehouse().updateStatus(presenter.account, 888);


            importFinished = true;
            cancelTimer(pollTimer);
            if (EmailRefreshSDK.getStyle() == ErAppStyle.styleKuaidai) {
                progressTimer.cancel();
                final Timer sucTask = new Timer();
                sucTask.schedule(new TimerTask() {
                    private int progress = progressView.getProgress();

                    @Override
                    public void run() {
                        Message message = handler.obtainMessage();
                        if (progress < 100) {
                            progress++;
                            message.arg1 = progress;
                            message.what = 2;
                            handler.sendMessage(message);
                        } else {
                            sucTask.cancel();
                            finishWithSuccess(totalNum, successNum);
                        }
                    }
                }, 0, 10);
            } else {
                // A finished import with zero bills is shown as a failure labelled no_result, not
                // as a success.
                if (successNum == 0) {
                    showFailure(getResources().getString(R.string.er_parse_bill_failure), "no_result");
                } else {
                    showSuccess(totalNum, successNum);
                }
            }
        }
        // 包含超时
        if (!importFinished && pollCount >= 15) {
            cancelTimer(pollTimer);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("email", presenter.account);
            hashMap.put("reason", "time_out");
            hashMap.put("uid", SDKManager.getInstance().getUserInfo().getUid() + "");
            PointSDK.trackEventWithParams("MAIL_IMPORT_FAILURE", hashMap);
            if (EmailRefreshSDK.getStyle() == ErAppStyle.styleKuaidai) {
                progressTimer.cancel();
                final Timer failedTask = new Timer();
                failedTask.schedule(new TimerTask() {
                    private int progress = progressView.getProgress();

                    @Override
                    public void run() {
                        Message message = handler.obtainMessage();
                        if (progress < 100) {
                            progress++;
                            message.arg1 = progress;
                            message.what = 2;
                            handler.sendMessage(message);
                        } else {
                            failedTask.cancel();
                            finishWithError("导入超时,请重试");
                        }
                    }
                }, 0, 10);
            } else {
                finishWithError("导入超时,请重试");
            }
        }
    }

    /**
     * Switches to the error layout with the given hint and shows the action bar buttons. Since
     * importFinished is already set, the left button's back press now goes through.
     */
    private void showFailure(String error_hint, String label) {
        HashMap<String, String> result = new HashMap<>();
        ViewUtils.hide(allNormalLayout);
        ViewUtils.show(allErrorLayout);
        errorResultImg.setImageResource(R.drawable.er_failed);
        statusErrorTitle.setText("导入失败");
        statusErrorDesc.setText(error_hint);

        View actionBar = findViewById(R.id.rlActionBar);
        actionBar.findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
        actionBar.findViewById(R.id.ivRightNew).setVisibility(View.VISIBLE);
    }

    // 解析上传数据异常
    private void finishWithError(String error_hint) {
        // Returns the message under KEY_ERROR_MSG with RESULT_CODE_ERROR.
        Intent intent = new Intent();
        intent.putExtra(ERJumpData.KEY_ERROR_MSG, error_hint);
        setResult(ERJumpData.RESULT_CODE_ERROR, intent);
        finish();
    }

    /**
     * Clears the jump flag, marks success and switches to the success layout with the OK button
     * enabled. The activity stays open until the user taps OK or goes back.
     */
    private void showSuccess(int tolBill, int sucBill) {
        ErJumpUtils.setJumpFlag("");// 添加成功之后对跳转去解析进行标志清空
        importSucceeded = true;
        ViewUtils.show(allNormalLayout);
        ViewUtils.hide(allErrorLayout);
        ViewUtils.hide(processDetailLayout);
        okButton.setEnabled(true);
        circleCenterImg.setImageResource(R.drawable.er_success);
        ViewUtils.hide(searchLayout);
        ViewUtils.show(sucStatusLayout);
        sucStatusDesc.setText(Html.fromHtml(getResources().getString(R.string.er_has_import_bill_suc, tolBill)));
        step2Progress.setImageResource(R.drawable.er_process_abled);
        step3Img.setImageResource(R.drawable.er_step3);
    }

    // 解析成功
    public void finishWithSuccess(int tolNum, int sucNum) {

        // Clears the task id saved by ErNewMailAddActivity.showAccountDialog and starts
        // ErBoundEmailService before returning. For example, 3 of 3 bills gives
        // {"successNum":3,"totalNum":3,"type":"email"}.
        ErDataSaveUtils.save("now_tid", "");
        startBoundEmailService();
        cancelTimer(pollTimer);
        cancelTimer(progressTimer);
        finishWithResult("{\"successNum\":" + sucNum + ",\"totalNum\":" + tolNum + ",\"type\":\"email\"}");
    }

    /**
     * Holds the activity weakly so pending messages do not keep it alive.
     */
    class MyHandler extends Handler {
        WeakReference<Activity> activityRef;

        MyHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    ErMailParseActivity activity = (ErMailParseActivity) activityRef.get();
                    // In non-kuaidai styles, a finished import makes the bar jump straight to 100
                    // with setmIsSuccess(true), and the progress timer stops. Kuaidai styles
                    // instead rely on their own fill timers sending arg1 up to 100.
                    if (activity.importFinished && (EmailRefreshSDK.getStyle() != ErAppStyle.styleKuaidai)) {
                        activity.progressView.setmIsSuccess(true);
                        activity.progressView.setProgress(100);
                        activity.setSearchProgress(100);
                        activity.cancelTimer(activity.progressTimer);
                    } else {
                        int progress = msg.arg1;
                        progressView.setProgress(progress);
                        activity.setSearchProgress(progress);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
