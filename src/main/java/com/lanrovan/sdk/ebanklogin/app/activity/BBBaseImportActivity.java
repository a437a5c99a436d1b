/*
 * Drives a bill-import screen. After reading the account from the intent, it either shows a final
 * result at once or polls the subclass for bill status every 5 seconds. While it polls, a looping
 * video plays and the status text refreshes every 200 ms. Two Timers share the activity's fields:
 * parseTimer runs ParseTimerTask, which appends progress rows, detects end statuses or a timeout
 * and posts view work to the main thread; progressTimer refreshes the status text from
 * ProgressManager. Subclasses supply bill queries, rows, timeouts and result callbacks through the
 * abstract methods, and enterResultMode lets a back press submit the bill count or report an exit.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.Response;
import com.sdkbillimportbase.R;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.billbase.activity.BBBaseActivity;
import com.lanrovan.sdk.billbase.activity.presenter.BBBaseParsePresenter;
import com.lanrovan.sdk.billbase.activity.view.BBImportView;
import com.lanrovan.sdk.billbase.progress.ProgressManager;
import com.lanrovan.sdk.billbase.remote.BLRemoteClient;
import com.lanrovan.sdk.billbase.view.BBParseFailedView;
import com.lanrovan.sdk.billbase.view.BBParseSuccView;
import com.lanrovan.sdk.billbase.view.BBProgressListView;
import com.lanrovan.sdk.billbase.vo.CardHome;
import com.lanrovan.sdk.ebanklogin.BAASDK;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses implement the abstract hooks; this class keeps the polling, the result views and the
 * back handling.
 */
public abstract class BBBaseImportActivity extends BBBaseActivity implements BBImportView {
    private TextView rightItemView;
    protected BBBaseParsePresenter presenter;
    private BBProgressListView progressListView;
    protected BBParseFailedView failedView;
    protected BBParseSuccView successView;
    private TextView statusView;
    /**
     * Set by enterResultMode and cleared by DefaultBtnClick.onInterrupt; while it is false,
     * onBackPressed ignores the press.
     */
    private boolean importReady;
    private VideoView videoView;
    /**
     * Becomes true only when the card-home fetch returns a non-empty list; nothing in this class
     * waits for that fetch.
     */
    protected boolean hasCards = false;
    private BLRemoteClient remoteClient;
    /**
     * Parse outcome written by isParseFinished, ParseTimerTask and the timeout path, and read when
     * picking success or failure views and when back is pressed.
     */
    protected boolean parseSucceeded = false;
    /**
     * Counts ParseTimerTask runs; each one stands for 5000 ms when compared with getTimeoutMillis.
     */
    protected int elapsedTicks = 0;
    /**
     * Both initial Timers are replaced in initViews before any task is scheduled on them.
     */
    Timer progressTimer = new Timer();
    Timer parseTimer = new Timer();
    /**
     * Created in initViews; a TimerTask can be scheduled only once, so a restart builds a new one.
     */
    private TimerTask parseTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bb_activity_import_parse);
        remoteClient = BLRemoteClient.getInstance(this);
        remoteClient.fetchCardHome(new Response.Listener<CardHome>() {
            @Override
            public void onResponse(CardHome response) {
                // A null response or a null list leaves hasCards as it was.
                if (response != null && response.getCardList() != null) {
                    if (response.getCardList().size() > 0) {
                        hasCards = true;
                    } else {
                        hasCards = false;
                    }
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                Log.v("wacError", wacError + "");
            }
        });
        // The presenter must read the intent before anything calls getAccount, which the rest of
        // onCreate and every timer rely on.
        presenter = new BBBaseParsePresenter(this);
        presenter.handleIntent(getIntent());
        onImportStart(presenter.getAccount());
        // initViews creates parseTask and starts the status timer, so it must run before
        // startParsing.
        initViews();
        // A result that is already final skips polling and the progress list's default rows; the
        // list takes only the rows kept so far, which give the bill count. The status-text timer
        // from initViews is still scheduled.
        if (isParseFinished()) {
            progressListView.appendData(fetchNewItems(presenter.getAccount()));
            findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
            if (parseSucceeded) showSuccess();
            else showFailure();
        } else {
            startParsing();
            initProgressList();
        }
    }

    protected void startParsing() {
        // Video and polling start together; the first poll runs at once, then every 5000 ms.
        videoView.start();
        parseTimer.schedule(parseTask, 0, 5000);
    }

    /**
     * Only statuses 888, 887, 881 and 880 count as finished. Anything else returns false and
     * leaves parseSucceeded unchanged. On 888 for an e-bank entry and on 887 with bills found, the
     * import is reported to BAASDK as a side effect.
     */
    public boolean isParseFinished() {
        // Passes tryQuery true, as ParseTimerTask does; the status text and onDestroy pass false.
        BillBaseResult billResult = queryBillResult(presenter.getAccount(), true);
        int status = billResult.getStatus();
        boolean parseCompleted = true;
        if (status == 888) {
            parseSucceeded = true;
            // Only an e-bank entry, whose account is its decimal id, is reported; an email
            // account is no entry.
            if (!presenter.getAccount().contains("@")) {
                BAASDK.getInstance().onBillImported(Long.parseLong(presenter.getAccount()));
            }
        } else if (status == 887) {
            if (presenter.getAccount().contains("@") && getSuccessCount(presenter.getAccount()) > 0) {
                BAASDK.getInstance().onBillImported(Long.parseLong(presenter.getAccount()));
                parseSucceeded = true;
            } else {
                parseSucceeded = false;
            }
        } else if (status == 881 || status == 880) {
            parseSucceeded = false;
        } else {
            parseCompleted = false;
        }
        return parseCompleted;
    }

    public String getCurrentAccount() {
        return presenter.getAccount();
    }

    /**
     * Looks the list up again and installs the listener that, once the list finishes showing,
     * stops the status timer, suspends the video and shows success or failure; the subclass
     * supplies the default rows.
     */
    private void initProgressList() {
        progressListView = (BBProgressListView) findViewById(R.id.listview);
        progressListView.setShowFinishListener(new BBProgressListView.ShowFinishListener() {
            @Override
            public void onShowFinish() {
                progressTimer.cancel();
                if (videoView != null) {
                    videoView.suspend();
                }
                if (parseSucceeded) showSuccess();
                else showFailure();
            }
        });
        progressListView.setDefaultData(getDefaultData());
    }

    private void initViews() {
        rightItemView = (TextView) findViewById(R.id.ivRightItem);
        if (shouldShowHomeButton()) {
            // The home button is shown only while parsing; enterResultMode hides it again.
            rightItemView.setText("返回首页");
            rightItemView.setVisibility(View.VISIBLE);
            rightItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHomeRequested(presenter.getAccount());
                }
            });
        } else {
            rightItemView.setVisibility(View.GONE);
        }
        // The left item doubles as the exit gate checked in onBackPressed, so it starts hidden.
        findViewById(R.id.ivLiftItem).setVisibility(View.GONE);
        findViewById(R.id.ivLiftItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressListView = (BBProgressListView) findViewById(R.id.listview);
        failedView = (BBParseFailedView) findViewById(R.id.faield_view);
        successView = (BBParseSuccView) findViewById(R.id.success_view);
        // Only onImportBank acts: it submits the bill count in the same JSON shape onBackPressed
        // uses and closes the screen; the other callbacks do nothing.
        successView.setOnBtnClick(new BBParseFailedView.OnBtnClick() {
            @Override
            public void onChangeEmail() {

            }

            @Override
            public void onImportBank() {
                String succCount = "{\"successNum\":" + getSuccessCount(presenter.getAccount()) + ",\"totalNum\":"
                        + getSuccessCount(presenter.getAccount()) + ",\"type\":\"email\"}";
                onSubmitResult(succCount);
                finish();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onInterrupt() {

            }
        });
        videoView = (VideoView) findViewById(R.id.videoView);
        // Plays the raw media_parse resource from this app's package.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.media_parse));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The view stays white until the first frame renders, then its background
                        // turns transparent (color 0) so the video shows.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(0);
                        }
                        return true;
                    }
                });
            }
        });
        videoView.setBackgroundColor(Color.WHITE);
        AlphaAnimation mShowAction = new AlphaAnimation(0.0f, 1.0f);// 从0变到1，从完全消失变到完全显示
        mShowAction.setDuration(200);
        mShowAction.setFillAfter(true);
        videoView.setAnimation(mShowAction);
        // Restarting on completion loops the video until something suspends it.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });
        statusView = (TextView) findViewById(R.id.suc_status_decs);
        // Every 200 ms, on the main thread, the status text shows ProgressManager's progress for
        // this account; email accounts use the bill string, others the bank-bill string. It keeps
        // running until the show-finish listener, a timeout, a back press in result mode or
        // onDestroy cancels it.
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter.getAccount().contains("@")) {
                            statusView.setText(getResources().getString(R.string.bb_import_bill_status,
                                    ProgressManager.getInstance(presenter.getAccount(),
                                            queryBillResult(presenter.getAccount(), false)).getProgress()));
                        } else {
                            statusView.setText(getResources().getString(R.string.bb_import_bank_bill_status,
                                    ProgressManager.getInstance(presenter.getAccount(),
                                            queryBillResult(presenter.getAccount(), false)).getProgress()));
                        }
                    }
                });
            }
        }, 0, 200);

        // Parsing begins not ready for exit; the parse timer and task are only created here and
        // are scheduled later by startParsing.
        importReady = false;
        parseTimer = new Timer();
        parseTask = new ParseTimerTask();
    }

    /**
     * Every result view passes through here; it arms onBackPressed and hides the home button.
     */
    public void enterResultMode() {
        importReady = true;
        setTitleText("导入账单");
        rightItemView.setVisibility(View.GONE);
    }

    /**
     * Used for status 883; unlike showFailure, it also switches the failed view to its interrupt
     * state.
     */
    protected void showParseFailed() {
        enterResultMode();
        failedView.showInterruptState();
        failedView.setVisibility(View.VISIBLE);
    }

    protected void showFailure() {
        enterResultMode();
        failedView.setVisibility(View.VISIBLE);
    }

    /**
     * The empty and error states show the same failed view as showFailure.
     */
    protected void showEmptyState() {
        enterResultMode();
        failedView.setVisibility(View.VISIBLE);
    }

    protected void showErrorState() {
        enterResultMode();
        failedView.setVisibility(View.VISIBLE);
    }

    /**
     * An email account with fewer than one counted bill is not shown as a success: getStatusCode 1
     * picks the error state and any other code picks the empty state. Otherwise the text reports
     * getSuccessCount, so 4 list rows read as 3 bills.
     */
    protected void showSuccess() {
        enterResultMode();
        if (null != presenter.getAccount() && presenter.getAccount().contains("@") && getSuccessCount(presenter.getAccount()) < 1) {
            if (getStatusCode(presenter.getAccount()) == 1) {
                showErrorState();
            } else {
                showEmptyState();
            }
        } else {
            successView.setVisibility(View.VISIBLE);
            successView.setSuccText("最近12个月中，共搜索到" + getSuccessCount(presenter.getAccount()) + "封账单");
        }
    }

    /**
     * tryQuery is true for status polling and false for the progress text and the cleanup in
     * onDestroy.
     */
    public abstract BillBaseResult queryBillResult(String actId, boolean tryQuery);

    public abstract void onImportStart(String actId);

    public abstract void onSubmitResult(String jsonResult);

    public abstract void onExit(String actId);

    public abstract ArrayList<String> fetchNewItems(String actId);

    public abstract void onParseTimeout(String actId);

    public abstract ArrayList<String> getDefaultData();

    /**
     * Read by ParseTimerTask, which measures elapsed time as elapsedTicks * 5000.
     */
    public abstract int getTimeoutMillis();

    public abstract void onParseRestart();

    /**
     * Subclasses can override this to hide the home button, both at start and after a restart.
     */
    public boolean shouldShowHomeButton() {
        return true;
    }

    public void onHomeRequested(String accountId) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the view makes any later timer callback skip its suspend call.
        videoView = null;

        // Clears this account's stop times in ProgressManager; the bill result passed in is
        // fetched with tryQuery false.
        ProgressManager.getInstance(presenter.getAccount(), queryBillResult(presenter.getAccount(), false))
                .getStopTimes().removeTimes(presenter.getAccount());

        if(null != progressTimer) progressTimer.cancel();
        if(null != parseTimer) parseTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the looping video each time the activity returns to the foreground; onCreate has
        // already assigned videoView.
        videoView.start();
    }

    /**
     * Runs on the Timer thread: subclass queries and onParseTimeout run there, while view changes
     * are posted with runOnUiThread.
     */
    public class ParseTimerTask extends TimerTask {

        @Override
        public void run() {
            elapsedTicks++;
            // With a 60000 ms timeout, ticks 1 to 12 poll (60000 is not greater than 60000) and
            // tick 13 (65000) times out.
            if (elapsedTicks * 5000 > getTimeoutMillis()) {
                progressTimer.cancel();
                parseTimer.cancel();
                if (videoView != null) {
                    videoView.suspend();
                }
                // A timeout is always a failure, shown on the main thread after the subclass has
                // been told.
                parseSucceeded = false;
                onParseTimeout(presenter.getAccount());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
                        showFailure();
                    }
                });
            } else {
                // New rows are posted only when the subclass returns some.
                final ArrayList<String> addData = fetchNewItems(presenter.getAccount());
                if (addData != null && addData.size() != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressListView.appendData(addData);
                        }
                    });
                }

                BillBaseResult billResult = queryBillResult(presenter.getAccount(), true);
                int status = billResult.getStatus();
                // 888 is success: polling stops from the main thread and no result view is shown
                // here. Statuses other than 888, 887 and 883 keep polling until the next tick.
                if (status == 888) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            parseSucceeded = true;
                            progressListView.finishLoading(true);
                            parseTimer.cancel();
                            findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
                        }
                    });
                } else if (status == 887) {
                    // 887 stops polling at once; success again needs an email account with at
                    // least one counted bill.
                    parseTimer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (presenter.getAccount().contains("@") && getSuccessCount(presenter.getAccount()) > 0) {
                                parseSucceeded = true;
                            } else {
                                parseSucceeded = false;
                            }
                            findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
                            progressListView.finishLoading(false);
                        }
                    });
                } else if (status == 883) {
                    // 883 stops polling and shows the interrupt failure without finishing the
                    // list.
                    parseTimer.cancel();
                    parseSucceeded = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
                            showParseFailed();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Once in result mode, any back press stops the timers and the video, even if the press is
        // then swallowed below.
        if (importReady) {
            if (progressTimer != null) progressTimer.cancel();
            if (parseTimer != null) parseTimer.cancel();
            if (videoView != null) videoView.suspend();

            // Leaving needs both importReady and a visible left item. Initially the item is GONE;
            // a result already final at start, the timeout and the end branches of ParseTimerTask
            // make it visible. Until then,
            // back presses are swallowed.
            if (findViewById(R.id.ivLiftItem).getVisibility() != View.GONE) {
                if (parseSucceeded) {
                    // Success submits a JSON summary in which both counts equal getSuccessCount; a
                    // count of 3 gives {"successNum":3,"totalNum":3,"type":"email"}. Failure
                    // reports an exit for the account.
                    String succCount = "{\"successNum\":" + getSuccessCount(presenter.getAccount()) + ",\"totalNum\":"
                            + getSuccessCount(presenter.getAccount()) + ",\"type\":\"email\"}";
                    onSubmitResult(succCount);
                } else {
                    onExit(presenter.getAccount());
                }
                super.onBackPressed();
            }
        }
    }

    public int getSuccessCount(String actId) {
        // Ignores actId and counts every list row but one: 5 rows give 4, and an empty list gives
        // -1, which showSuccess treats like zero.
        return progressListView.getDataSize() - 1;
    }

    public int getStatusCode(String actId) {
        // Returns 0 by default, so showSuccess picks the empty state unless a subclass returns 1.
        return 0;
    }

    /**
     * Subclasses supply the other callbacks; onInterrupt restarts parsing from the result screen.
     */
    public abstract class DefaultBtnClick implements BBParseFailedView.OnBtnClick {
        @Override
        public void onInterrupt() {
            // Restores progress mode: the failed view and the exit item are hidden and importReady
            // is cleared, so back presses are ignored again.
            failedView.setVisibility(View.GONE);
            findViewById(R.id.ivLiftItem).setVisibility(View.GONE);
            importReady = false;
            presenter.showImportHint();
            if (shouldShowHomeButton()) {
                rightItemView.setText("返回首页");
                rightItemView.setVisibility(View.VISIBLE);
                rightItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHomeRequested(presenter.getAccount());
                    }
                });
            } else {
                rightItemView.setVisibility(View.GONE);
            }
            onParseRestart();
            // A cancelled Timer cannot take new tasks and a TimerTask cannot be scheduled twice,
            // so both are rebuilt; the first poll waits 3000 ms, then repeats every 5000 ms.
            parseTimer = null;
            parseTimer = new Timer();
            parseTask = null;
            parseTask = new ParseTimerTask();
            parseTimer.schedule(parseTask, 3000, 5000);
        }
    }

    @Override
    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
    }
}
