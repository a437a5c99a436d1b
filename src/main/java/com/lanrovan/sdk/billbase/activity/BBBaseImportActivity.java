/*
 * Abstract Android screen that runs a bill import for one account and shows its progress and
 * outcome. onCreate reads the account through the presenter, asks the subclass to start it and
 * builds the views. It then either shows a final result at once or starts a looping video and a
 * ParseTimerTask that polls every 5 seconds for new progress rows and the import status, while a
 * second timer refreshes a progress text every 200 ms. billDone, written from both the timer
 * thread and the UI thread, picks the success or failure view. Subclasses supply status, rows,
 * results and the timeout.
 */
package com.lanrovan.sdk.billbase.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.Response;
import com.sdkbillimportbase.R;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.billbase.activity.presenter.BBBaseParsePresenter;
import com.lanrovan.sdk.billbase.activity.view.BBImportView;
import com.lanrovan.sdk.billbase.progress.ProgressManager;
import com.lanrovan.sdk.billbase.remote.BLRemoteClient;
import com.lanrovan.sdk.billbase.view.BBParseFailedView;
import com.lanrovan.sdk.billbase.view.BBParseSuccView;
import com.lanrovan.sdk.billbase.view.BBProgressListView;
import com.lanrovan.sdk.billbase.vo.CardHome;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BBBaseImportActivity extends BBBaseActivity implements BBImportView {
    private BLRemoteClient remoteClient;
    private TimerTask parseTask;
    private VideoView videoView;
    private BBProgressListView progressList;
    protected BBBaseParsePresenter parsePresenter;
    private TextView statusText;
    /**
     * False until showParsingTitle runs; while false, onBackPressed does nothing, so the user
     * cannot leave during parsing.
     */
    private boolean titleShown;
    private TextView rightItemView;
    protected BBParseFailedView failedView;
    protected BBParseSuccView successView;
    /**
     * Set from the card-home response, which arrives asynchronously after onCreate has returned;
     * it stays unchanged when the response or its card list is null.
     */
    protected boolean hasCards = false;
    protected boolean billDone = false;
    /**
     * Number of ParseTimerTask runs so far, multiplied by the 5000 ms period to check the timeout.
     */
    protected int tickCount = 0;
    /**
     * Both timers are replaced with fresh instances in initViews; a java.util.Timer accepts no new
     * tasks once cancelled.
     */
    Timer progressTimer = new Timer();
    Timer parseTimer = new Timer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bb_activity_import_parse);
        remoteClient = BLRemoteClient.getInstance(this);
        remoteClient.fetchCardHome(new Response.Listener() {

            @Override
            public void onResponse(Object o) {
                handleCardHome((CardHome) o);
            }
            public void handleCardHome(CardHome response){
                if(response!=null && response.getCardList() != null){
                    if(response.getCardList().size()>0){
                        hasCards = true;
                    }else{
                        hasCards = false;
                    }
                }
            }

        }, new WacErrorListener() {

            @Override
            public void onErrorResponse(WacError wacError) {
                Log.v("wacError", "" + wacError);
            }
        });
        // The presenter must handle the intent before getAccount is used, since startAccount and
        // every later status query rely on that account. initViews must also run before the branch
        // below, because it creates parseTask and the timers that startParsing uses.
        parsePresenter = new BBBaseParsePresenter(this);
        parsePresenter.handleIntent(getIntent());
        startAccount(parsePresenter.getAccount());
        initViews();
        // A finished or interrupted bill shows its outcome at once. In that case neither the
        // polling task nor the progress list listener is set up; the list takes only the rows
        // kept so far, which give the bill count.
        if (checkBillStatus()) {
            progressList.appendData(fetchNewItems(parsePresenter.getAccount()));
            findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
            if (billDone) {
                showParseResult();
            } else {
                showFailedView();
            }
        } else {
            startParsing();
            initProgressList();
        }
    }

    /**
     * Starts the video and schedules parseTask with no delay and a 5000 ms period. The task is
     * created once in initViews, and a TimerTask can be scheduled only once, so this can run only
     * once per screen.
     */
    protected void startParsing() {
        videoView.start();
        parseTimer.schedule(parseTask, 0, 5000);
    }

    /**
     * Returns true when the status already marks the import as over (888, 887, 881 or 880) and
     * sets billDone for it. Any other status returns false and leaves billDone untouched. It
     * queries with hasNetwork true.
     */
    public boolean checkBillStatus() {
        boolean isFinishOrInterrupt = true;
        int status = queryBillStatus(parsePresenter.getAccount(), true).getStatus();
        if (status == 888) {
            billDone = true;
        } else if (status == 887) {
            // Status 887 counts as done only for an account containing "@" with at least one bill.
            // For example, an email account with 2 bills gets billDone true, while an account
            // without "@" never does.
            if (parsePresenter.getAccount().contains("@") && getBillCount(parsePresenter.getAccount()) > 0) {
                billDone = true;
            } else {
                billDone = false;
            }
        } else if (status == 881
                || status == 880) {
            billDone = false;
        } else {
            isFinishOrInterrupt = false;
        }
        return isFinishOrInterrupt;
    }


    /**
     * Used only on the polling path. The finish listener stops the text timer and the video, then
     * shows the result or failure view from billDone, so billDone must already be set when the
     * list finishes.
     */
    private void initProgressList() {
        progressList = findViewById(R.id.listview);
        progressList.setShowFinishListener(new BBProgressListView.ShowFinishListener() {
            @Override
            public void onShowFinish() {
                progressTimer.cancel();
                if (videoView != null) {
                    videoView.suspend();
                }
                if (billDone) {
                    showParseResult();
                } else {
                    showFailedView();
                }
            }
        });
        // Seeds the list with the subclass's account list before polling appends rows.
        progressList.setDefaultData(getAccountList());
    }

    /**
     * Finds the views, wires the buttons, video and progress text, and creates the timers and
     * parseTask. The progress text timer starts running here on both onCreate paths.
     */
    private void initViews() {
        rightItemView = findViewById(R.id.ivRightItem);
        if (hasHomeButton()) {
            rightItemView.setText("进入首页");
            rightItemView.setVisibility(View.VISIBLE);
            rightItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHome(parsePresenter.getAccount());
                }
            });
        } else {
            rightItemView.setVisibility(View.GONE);
        }
        // Its click goes through onBackPressed, so it has the same effect as the back key.
        findViewById(R.id.ivLiftItem).setVisibility(View.GONE);
        findViewById(R.id.ivLiftItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressList = findViewById(R.id.listview);
        failedView = findViewById(R.id.faield_view);
        successView = findViewById(R.id.success_view);
        // Only the import-bank callback acts; it sends the same JSON result that onBackPressed
        // sends when billDone is true.
        successView.setOnBtnClick(new BBParseFailedView.OnBtnClick() {
            @Override
            public void onImportBank() {
                sendResult("{\"successNum\":" + getBillCount(parsePresenter.getAccount()) +",\"totalNum\":"+ getBillCount(parsePresenter.getAccount()) +",\"type\":\"email\"}");
            }

            @Override
            public void onChangeEmail() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onInterrupt() {

            }
        });
        videoView = findViewById(R.id.videoView);
        // Plays the bundled raw video through an android.resource URI built from the package name.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.media_parse));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(0x00000000);
                        }
                        return true;
                    }
                });
            }
        });
        // The white background hides the view until MEDIA_INFO_VIDEO_RENDERING_START, when the
        // listener above makes it transparent; a 200 ms fade-in runs with it.
        videoView.setBackgroundColor(0xFFFFFFFF);
        Animation mShowAction = new AlphaAnimation(0, 1);
        mShowAction.setDuration(200);
        mShowAction.setFillAfter(true);
        videoView.setAnimation(mShowAction);
        // Restarting on completion loops the video until suspend is called.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });
        statusText = findViewById(R.id.suc_status_decs);
        // Every 200 ms it posts to the UI thread and shows the ProgressManager progress for the
        // account. It picks the email or bank string by whether the account contains "@", and it
        // queries the status with hasNetwork false.
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (parsePresenter.getAccount().contains("@")) {
                            statusText.setText(getResources().getString(R.string.bb_import_bill_status, ProgressManager.getInstance(parsePresenter.getAccount(),queryBillStatus(parsePresenter.getAccount(),false)).getProgress()));
                        } else {
                            statusText.setText(getResources().getString(R.string.bb_import_bank_bill_status, ProgressManager.getInstance(parsePresenter.getAccount(),queryBillStatus(parsePresenter.getAccount(),false)).getProgress()));
                        }

                    }
                });
            }
        }, 0, 200);
        titleShown = false;
        parseTimer = new Timer();
        parseTask = new ParseTimerTask();
    }

    /**
     * Called by every result and failure method; setting titleShown here is what enables
     * onBackPressed.
     */
    public void showParsingTitle() {
        titleShown = true;
        setTitle("导入账单");
        rightItemView.setVisibility(View.GONE);
    }

    /**
     * Used for status 883 from the polling task, putting the failed view in its interrupt state.
     */
    protected void showRetryFailed() {
        showParsingTitle();
        failedView.showInterruptState();
        failedView.setVisibility(View.VISIBLE);
    }

    protected void showFailedView() {
        showParsingTitle();
        failedView.setVisibility(View.VISIBLE);
    }

    protected void showNoCards() {
        showParsingTitle();
        failedView.setVisibility(View.VISIBLE);
    }

    protected void showNoAccount() {
        showParsingTitle();
        failedView.setVisibility(View.VISIBLE);
    }

    /**
     * An account containing "@" with fewer than one bill gets a failure view instead of the
     * success view. It uses showNoAccount when getFailCount returns 1 and showNoCards otherwise;
     * both behave the same in this class. Any other account shows the bill count in the success
     * text.
     */
    protected void showParseResult() {
        showParsingTitle();
        if (parsePresenter.getAccount() != null && parsePresenter.getAccount().contains("@") && getBillCount(parsePresenter.getAccount()) < 1) {
            if(getFailCount(parsePresenter.getAccount())==1){
                showNoAccount();
            }else{
                showNoCards();
            }
        } else {
            successView.setVisibility(View.VISIBLE);
            successView.setSuccText("最近12个月中，共搜索到" + getBillCount(parsePresenter.getAccount()) + "封账单");
        }
    }

    /**
     * One less than the number of rows in the progress list, so 5 rows give 4 bills. The card
     * argument is not used here.
     */
    public int getBillCount(String card) {
        return progressList.getDataSize() - 1;
    }

    /**
     * Returns 0 here, so showParseResult takes the showNoCards branch unless a subclass overrides
     * this.
     */
    public int getFailCount(String card) {
        return 0;
    }

    /**
     * When true, initViews shows the right item, and its click calls openHome with the account.
     */
    public boolean hasHomeButton() {
        return true;
    }

    /**
     * Empty here. Both the right item and DefaultBtnClickListener call it.
     */
    public void openHome(String card) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView = null;
        // Clears the stop times kept for this account in its ProgressManager instance, then
        // cancels both timers so no task runs after the activity is gone.
        ProgressManager.getInstance(parsePresenter.getAccount(),queryBillStatus(parsePresenter.getAccount(),false)).getStopTimes().removeTimes(parsePresenter.getAccount());
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (parseTimer != null) {
            parseTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until a result or failure view has set titleShown. After that it stops
        // the timers and the video even when the left item is still hidden.
        if (titleShown) {
            if(progressTimer!=null){
                progressTimer.cancel();
            }
            if(parseTimer!=null){
                parseTimer.cancel();
            }
            if(videoView!=null){
                videoView.suspend();
            }
            // Leaving the screen also requires the left item to be visible. It is made visible
            // for a result already final at start, on timeout or on status 888, 887 or 883 from
            // the polling task.
            if (findViewById(R.id.ivLiftItem).getVisibility() != View.GONE) {
                if(billDone){
                    // Both counts are the bill count; with 3 bills the result is
                    // {"successNum":3,"totalNum":3,"type":"email"}.
                    sendResult("{\"successNum\":" + getBillCount(parsePresenter.getAccount()) +",\"totalNum\":"+ getBillCount(parsePresenter.getAccount()) +",\"type\":\"email\"}");
                }else {
                    onBackResult(parsePresenter.getAccount());
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * hasNetwork is true for the start and polling checks, and false for the 200 ms progress text
     * and for onDestroy.
     */
    public abstract BillBaseResult queryBillStatus(String card, boolean hasNetwork);

    public abstract void startAccount(String card);

    public abstract ArrayList<String> fetchNewItems(String card);

    public abstract void sendResult(String result);

    public abstract void onBackResult(String card);

    public abstract void onParseTimeout(String card);

    public abstract ArrayList<String> getAccountList();

    /**
     * Compared against tickCount * 5000 in ParseTimerTask.
     */
    public abstract int getTimeoutMs();


    /**
     * Runs on the parseTimer thread, so every view change is posted with runOnUiThread. The
     * subclass calls fetchNewItems, queryBillStatus and onParseTimeout run on the timer thread
     * itself.
     */
    public class ParseTimerTask extends TimerTask {
        @Override
        public void run() {
            tickCount++;
            // The count is raised before the check, so with a 60000 ms timeout, ticks 1 to 12 poll
            // at 0 to 55 s, and tick 13 at 60 s gives 65000 and times out.
            if (tickCount * 5000 > getTimeoutMs()) {
                progressTimer.cancel();
                parseTimer.cancel();
                if (videoView != null) {
                    videoView.suspend();
                }
                billDone = false;
                onParseTimeout(parsePresenter.getAccount());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
                        showFailedView();
                    }
                });
            } else {

                // Rows are fetched before the status, and their append is posted first, so on the
                // UI thread it runs before the status runnables below.
                final ArrayList<String> addData = fetchNewItems(parsePresenter.getAccount());
                if (addData != null && addData.size() != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressList.appendData(addData);
                        }
                    });
                }
                // Any status other than 888, 887 or 883 keeps the task polling.
                int status = queryBillStatus(parsePresenter.getAccount(),true).getStatus();
                if (status == 888) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            billDone = true;
                            progressList.finishLoading(true);
                            parseTimer.cancel();
                            findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
                        }
                    });
                } else if (status == 887) {
                    // The timer is cancelled at once on the timer thread, while billDone is
                    // decided later on the UI thread, after this tick's rows are appended, so
                    // those rows count toward getBillCount.
                    parseTimer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (parsePresenter.getAccount().contains("@") && getBillCount(parsePresenter.getAccount()) > 0) {
                                billDone = true;
                            } else {
                                billDone = false;
                            }
                            findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
                            progressList.finishLoading(false);
                        }
                    });
                } else if (status == 883) {
                    // Status 883 ends polling with billDone false and shows the interrupt state
                    // directly rather than waiting for the list to finish.
                    parseTimer.cancel();
                    billDone = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.ivLiftItem).setVisibility(View.VISIBLE);
                            showRetryFailed();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
    }

    /**
     * Holds the activity that DefaultBtnClickListener uses to open home; the four button callbacks
     * are left to subclasses.
     */
    public abstract class DefaultBtnClick implements BBParseFailedView.OnBtnClick {
        BBBaseImportActivity activity;


    }
}
