/*
 * Shows an animated progress screen while an email or bank bill import is parsed, then shows a
 * success or failure result and returns to the caller. onCreate asks the presenter for the account
 * and checks the import status once. A status of 888 or 887 shows the result right away. Any other
 * status starts a looping video, a 5-second poll task and a 200 ms progress-text refresher. The
 * poll task appends new import messages and, on a finishing status, stops polling and sets
 * importDone; the progress list's finish callback then picks the result view. Each exit first
 * checks the directParseFlag extra: if it is set, the registered ErRefreshObserver listener is
 * notified; if not, a JSON string is returned as the activity result.
 */
package com.lanrovan.android.sdkemaillogin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.Response;
import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.ErRefreshObserver;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.data.ErEmailRefreshCancelType;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.android.sdkemaillogin.service.ErBoundEmailService;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.utils.ErKey;
import com.lanrovan.android.sdkemaillogin.view.ErParseFailedView;
import com.lanrovan.android.sdkemaillogin.view.ErParseSuccView;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.billbase.activity.BBBaseActivity;
import com.lanrovan.sdk.billbase.activity.presenter.BBBaseParsePresenter;
import com.lanrovan.sdk.billbase.activity.view.BBImportView;
import com.lanrovan.sdk.billbase.progress.ProgressManager;
import com.lanrovan.sdk.billbase.remote.BLRemoteClient;
import com.lanrovan.sdk.billbase.view.BBParseSuccView;
import com.lanrovan.sdk.billbase.view.BBProgressListView;
import com.lanrovan.sdk.billbase.vo.BLBannerInfo;
import com.lanrovan.sdk.billbase.vo.BLImportBanner;
import com.lanrovan.sdk.billbase.vo.CardHome;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ErPraseActivity extends BBBaseActivity implements BBImportView {
    /**
     * Line-by-line progress list; it is looked up in both initViews and initProgressList, and its
     * finish callback decides which result view is shown.
     */
    private BBProgressListView progressListView;
    private VideoView videoView;
    private TextView rightItemText;
    /**
     * Snapshot of the warehouse import messages already handed to the progress list, so that
     * fetchNewItems returns only the ones added since the last poll.
     */
    ArrayList<String> importedItems = new ArrayList<>();
    /**
     * Set from the card-home response fetched in onCreate; loadSuccessBanner passes it to the
     * banner request, so it stays false if that response has not arrived yet.
     */
    protected boolean hasCards = false;
    private TextView statusText;
    /**
     * Outcome of the import: true leads to showSuccess and a finishWithData exit, false leads to
     * showLoseResult and a cancelImport exit on back press.
     */
    protected boolean importDone = false;
    protected BBBaseParsePresenter presenter;
    protected ErParseSuccView successView;
    protected ErParseFailedView failedView;
    private TimerTask parseTask;
    /**
     * Becomes true once a result view is shown; until then onBackPressed ignores the back key.
     */
    private boolean resultShown;
    private BLRemoteClient remoteClient;
    /**
     * Incremented once per poll run of ParseTimerTask.
     */
    protected int pollCount = 0;
    /**
     * Id of the first banner loaded for either result view; 0 means none was loaded, so banner
     * clicks then skip the tracking event.
     */
    private int bannerId = 0;

    /**
     * Drives the 200 ms status-text refresh; initViews replaces this instance with a new Timer
     * before scheduling on it.
     */
    Timer refreshTimer = new Timer();
    /**
     * Runs ParseTimerTask; initViews replaces it together with parseTask, and a cancelled Timer
     * cannot be rescheduled.
     */
    Timer pollTimer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.er_activity_parse);
        remoteClient = BLRemoteClient.getInstance(this);
        // Asynchronous card-home request; its only effect is the hasCards flag, and errors are
        // just logged.
        remoteClient.fetchCardHome(new Response.Listener<CardHome>() {
            public void handleCardHome(CardHome response) {
                // A null response or a null card list leaves hasCards unchanged; a non-empty list
                // sets it to true and an empty one sets it to false.
                if (response != null && response.getCardList() != null) {
                    if (response.getCardList().size() > 0) {
                        hasCards = true;
                    } else {
                        hasCards = false;
                    }
                }
            }

            @Override
            public void onResponse(CardHome o) {
                handleCardHome((CardHome) o);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                Log.v("wacError", wacError + "");
            }
        });

        // The presenter must exist before anything else below, because getAccount,
        // resolveBillStatus and the timer tasks all read the account from it.
        presenter = new BBBaseParsePresenter(this);
        presenter.handleIntent(getIntent());
        onAccountUpdated(presenter.getAccount());
        // initViews has to run before startPlayback, since it creates pollTimer and parseTask;
        // scheduling a null task would throw.
        initViews();
        // With status 888 or 887 the import has already ended, so the result is shown at once and
        // the progress animation is never started; the refresh timer started in initViews keeps
        // running until a timer cancel happens.
        if (resolveBillStatus()) {
            if (importDone) {
                showSuccess();
            } else {
                showLoseResult();

            }
        } else {
            // Any other status means parsing is still going on, so the video, the poll task and
            // the progress list are set up.
            startPlayback();
            initProgressList();
        }


    }


    protected void startPlayback() {
        videoView.start();
        // The first poll runs at once, then one runs every 5000 ms until a finishing status
        // cancels pollTimer.
        pollTimer.schedule(parseTask, 0, 5000);
    }

    public boolean resolveBillStatus() {
        BillBaseResult result = queryBillStatus(presenter.getAccount(), true);        //若为true需要联网

        int st = result.getStatus();
        if (st == 888) {
            importDone = true;
        } else if (st == 887) {
            if (presenter.getAccount().contains("@") && countCards(presenter.getAccount()) > 0) {
                importDone = true;
            } else {
                importDone = false;
            }
        } else {
            // Every other status returns false and leaves importDone untouched, so the caller
            // keeps the progress screen.
            return false;
        }
        return true;
    }

    public String getAccount() {
        return presenter.getAccount();
    }

    private void initProgressList() {
        rightItemText = (TextView) findViewById(R.id.tvRightItem);
        // The right title item is either hidden or turned into a back-to-home button that cancels
        // both timers and leaves early; showTitleWithDone later replaces its text and listener
        // with "完成".
        if (!EmailRefreshSDK.isShowBackInParse()) {
            rightItemText.setVisibility(View.GONE);
        } else {
            rightItemText.setVisibility(View.VISIBLE);
            rightItemText.setText("返回首页");
            rightItemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnToHome(presenter.getAccount());
                }
            });
        }

        progressListView = (BBProgressListView) findViewById(R.id.listview);
        // Called by the list once it has finished showing its items. It stops the text refresher,
        // suspends the video and reads importDone, which was set earlier by ParseTimerTask or
        // resolveBillStatus.
        progressListView.setShowFinishListener(new BBProgressListView.ShowFinishListener() {
            @Override
            public void onShowFinish() {
                refreshTimer.cancel();
                if (videoView != null) {
                    videoView.suspend();
                }

                if (importDone) {
                    showSuccess();
                } else {
                    showLoseResult();
                }
            }
        });
        // The four fixed steps are shown first; later messages from the warehouse are appended by
        // the poll task.
        progressListView.setDefaultData(buildDefaultItems());
    }

    private void initViews() {
        progressListView = (BBProgressListView) findViewById(R.id.listview);
        failedView = (ErParseFailedView) findViewById(R.id.faield_view);
        successView = (ErParseSuccView) findViewById(R.id.success_view);
        // The success view's import-bank button exits through finishWithData with the card count
        // as both successNum and totalNum; its other two buttons do nothing.
        successView.setOnBtnClick(new ErParseFailedView.OnBtnClick() {
            @Override
            public void onInterruptClick() {

            }
            @Override
            public void onImportBankClick() {
                // For example, with 3 cards this sends
                // {"successNum":3,"totalNum":3,"type":"email"}.
                finishWithData("{\"successNum\":" + countCards(presenter.getAccount()) + ",\"totalNum\":" + countCards(presenter.getAccount()) + ",\"type\":\"email\"}");
            }

            @Override
            public void onChangeEmailClick() {

            }
        });

        failedView.setOnBtnClick(new ErParseFailedView.OnBtnClick() {
            @Override
            public void onInterruptClick() {

            }

            @Override
            public void onImportBankClick() {
                CbPointUtil.logEvent("IMPORT_EMAIL_COMPLETE_EBANK");
                if (getIntent().getBooleanExtra(ErKey.directParseFlag, false)) {
                    ErStatusManager.getInstance().getWarehouse().removeStatus(presenter.getAccount());
                    setResult(ERJumpData.parseFailCode);

                    EmailRefreshSDK.getCallBack().openEBankImport(
                        ErPraseActivity.this, 0);
                    ErRefreshObserver.getInstance().setListener(null);
                    finish();
                } else {
                    setResult(ERJumpData.RESULT_CODE_EBANK);
                    finish();
                }
            }

            @Override
            public void onChangeEmailClick() {
                CbPointUtil.logEvent("IMPORT_EMAIL_COMPLETE_OTHEREMAIL");

                // The bill-import route is opened only if the router can handle it; the activity
                // finishes in every branch.
                if (getIntent().getBooleanExtra(ErKey.directParseFlag, false)) {
                    ErStatusManager.getInstance().getWarehouse().removeStatus(presenter.getAccount());
                    ErRefreshObserver.getInstance().setListener(null);
                    if (!NeutronManage.getInstance().canHandle("nt://sdk-billimport/openBillImport")) {
                        finish();
                    } else {
                        EmailRefreshSDK.getCallBack().handleUrl(ErPraseActivity.this, "nt://sdk-billimport/openBillImport");
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });

        failedView.setOnManualClick(new ErParseFailedView.ManualClick() {
            @Override
            public void onImportManualClick() {
                CbPointUtil.logEvent("IMPORT_EMAIL_COMPLETE_MANUAL");
                final String url;
                // If the router cannot handle the manual-import route, the button does nothing.
                if (NeutronManage.getInstance().canHandle("nt://sdk-billimport/openManualImport")) {
                    url = "nt://sdk-billimport/openManualImport?is_need_applycard=true";
                    IBundle iBundle = BundleFactory.getInstance().generateBundle(url);
                    iBundle.setActivity(ErPraseActivity.this);

                    iBundle.setCallBack(new INeutronCallBack() {
                        @Override
                        public void onDone(Object o) {
                            // If the callback value cannot be parsed, the empty object stays in
                            // place, optInt gives 0 and nothing happens; only status 666 counts as
                            // a finished manual import.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject = new JSONObject((String) o);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonObject.optInt("status") == 666) {
                                Intent intent = new Intent();
                                intent.putExtra(ERJumpData.parseSucData, "{\"successNum\":1,\"totalNum\":1,\"type\":\"manual\"}");
                                // Calls handleActivityResult directly with request code 123 and
                                // RESULT_OK, so the activity finishes and returns a manual result
                                // of 1 of 1.
                                ErPraseActivity.this.handleActivityResult(123, RESULT_OK, intent);
                            }
                        }

                        @Override
                        public void onError(Error error) {
                        }
                    });

                    NeutronManage.getInstance().openBundle(iBundle);
                }

            }
        });



        videoView = (VideoView) findViewById(R.id.videoView);
        // Plays the bundled parse animation from the app's raw resources.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.media_parse));


        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The white background set below stays until the first video frame is
                        // rendered, then is cleared so the video shows through.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
            }
        });
        videoView.setBackgroundColor(Color.WHITE);

        // Fades the video in from fully transparent to opaque over 200 ms and keeps the final
        // state.
        Animation mShowAction = new AlphaAnimation(0.0f, 1.0f);
        mShowAction.setDuration(200);
        mShowAction.setFillAfter(true);
        videoView.setAnimation(mShowAction);


        // Restarting on completion makes the animation loop until the view is suspended.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });

        statusText = (TextView) findViewById(R.id.suc_status_decs);
        refreshTimer = new Timer();
        // Starts at once and repeats every 200 ms. It reads the status with fetchRemote = false,
        // gets its progress from ProgressManager and posts the text on the UI thread. An account
        // containing "@" uses the email wording; any other account uses the bank wording.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter.getAccount().contains("@")) {
                            statusText.setText(getResources().getString(com.sdkbillimportbase.R.string.bb_import_bill_status, Integer.valueOf(ProgressManager.getInstance(presenter.getAccount(), queryBillStatus(presenter.getAccount(), false)).getProgress())));
                        } else {
                            statusText.setText(getResources().getString(com.sdkbillimportbase.R.string.bb_import_bank_bill_status, Integer.valueOf(ProgressManager.getInstance(presenter.getAccount(), queryBillStatus(presenter.getAccount(), false)).getProgress())));
                        }
                    }
                });
            }
        }, 0, 200);

        // A new pollTimer and parseTask are created here, so startPlayback must be called after
        // initViews.
        resultShown = false;
        pollTimer = new Timer();
        parseTask = new ParseTimerTask();
    }

    /**
     * fetchRemote picks between checkImportStatus and collectStatusResults on the shared
     * ErStatusManager; both return a result looked up by the account.
     */
    public BillBaseResult queryBillStatus(String email, boolean fetchRemote) {

        if (fetchRemote) {
            return ErStatusManager.getInstance().checkImportStatus().getResult(email);
        } else {
            return ErStatusManager.getInstance().collectStatusResults().getResult(email);
        }
    }

    /**
     * Called from onCreate with the account right after the intent is read; it does nothing in
     * this class.
     */
    public void onAccountUpdated(String account) {

    }

    public ArrayList<String> buildDefaultItems() {
        ArrayList<String> defaultData = new ArrayList<String>();
        defaultData.add("正在建立安全连接");
        defaultData.add("正在登录" + getAccount());
        defaultData.add("正在搜索账单");
        defaultData.add("正在分析账单流水");
        return defaultData;
    }

    /**
     * Both branches clear the warehouse status for the account. The direct path hands jsonData to
     * the registered listener and then detaches it; with no listener it only finishes. The other
     * path logs an event, starts ErBoundEmailService and returns jsonData as a RESULT_OK extra.
     */
    public void finishWithData(String jsonData) {
        if (getIntent().getBooleanExtra(ErKey.directParseFlag, false)) {
            ErEmailRefreshImp cb = ErRefreshObserver.getInstance().getListener();
            if (cb != null) {
                cb.onSuccess(jsonData);
                ErRefreshObserver.getInstance().setListener(null);
            }
            ErStatusManager.getInstance().getWarehouse().removeStatus(presenter.getAccount());
            finish();
        } else {
            PointSDK.trackEvent("IMPORT_EMAIL_COMPLETE");
            startEmailService();
            ErStatusManager.getInstance().getWarehouse().removeStatus(presenter.getAccount());
            finishWithResult(jsonData);
        }
    }

    /**
     * Used on back press when importDone is false; only the direct path tells a listener, with
     * cancelTypeThree, and the warehouse status is kept.
     */
    public void cancelImport(String email) {
        if (getIntent().getBooleanExtra(ErKey.directParseFlag, false)) {
            ErEmailRefreshImp cb = ErRefreshObserver.getInstance().getListener();
            if (cb != null) {
                cb.onCancel(ErEmailRefreshCancelType.cancelTypeThree);
                ErRefreshObserver.getInstance().setListener(null);
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * Both timers are cancelled first so that no poll or text update runs while the activity is
     * finishing.
     */
    public void returnToHome(String email) {
        refreshTimer.cancel();
        pollTimer.cancel();
        if (getIntent().getBooleanExtra(ErKey.directParseFlag, false)) {
            ErEmailRefreshImp cb = ErRefreshObserver.getInstance().getListener();
            if (cb != null) {
                cb.onCancel(ErEmailRefreshCancelType.cancelTypeThree);
                ErRefreshObserver.getInstance().setListener(null);
            }
            finish();
        } else {
            finishWithResult("{\"successNum\":" + countCards(presenter.getAccount()) + ",\"totalNum\":" + countCards(presenter.getAccount()) + ",\"isParsing\":true,\"tid\":" + presenter.getTid() + ",\"email\":\"" + presenter.getAccount() + "\",\"type\":\"email\"}");
        }
    }

    /**
     * Puts the JSON under ERJumpData.parseSucData, the same key the manual-import path uses.
     */
    private void finishWithResult(String result) {
        Intent it = new Intent();
        it.putExtra(ERJumpData.parseSucData, result);
        setResult(RESULT_OK, it);
        finish();
    }

    private void startEmailService() {
        Intent it = new Intent(this, ErBoundEmailService.class);
        startService(it);
    }

    /**
     * Runs on the Timer's background thread, so every view change is posted with runOnUiThread.
     * Statuses other than 888, 887 and 883 keep the task polling.
     */
    public class ParseTimerTask extends TimerTask {

        @Override
        public void run() {
            pollCount ++;
            // Null or empty means there are no new messages, and nothing is appended.
            final ArrayList<String> addData = fetchNewItems(presenter.getAccount());
            if (addData != null && addData.size() != 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressListView.appendData(addData);
                    }
                });
            }

            int parseStatus = queryBillStatus(presenter.getAccount(), true).getStatus();
            // For 888 the flag, the list finish and the cancel all run inside the posted runnable,
            // so a poll can still run before that runnable executes.
            if (parseStatus == 888) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        importDone = true;
                        progressListView.finishLoading(true);
                        pollTimer.cancel();
                    }
                });
            } else if (parseStatus == 887) {
                // For 887 the outcome follows the same rule as resolveBillStatus: success only for
                // an email account that has at least one card.
                pollTimer.cancel();
                if (presenter.getAccount().contains("@") && countCards(presenter.getAccount()) > 0) {
                    importDone = true;
                } else {
                    importDone = false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressListView.finishLoading(false);
                    }
                });
            } else if (parseStatus == 883) {
                // 883 skips the progress-list finish and shows the interrupted failure view
                // directly.
                pollTimer.cancel();
                importDone = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFailedOnly();
                    }
                });
            }

        }
    }

    /**
     * Returns only the messages not yet shown, or null when there are none. For example, with
     * importedItems ["A","B"] and warehouse ["A","B","C"] the result is ["C"], and importedItems
     * becomes a copy of all three.
     */
    public ArrayList<String> fetchNewItems(String email) {
        ArrayList<String> responses;
        // On the first call the snapshot is filled from the warehouse, and every non-empty message
        // is returned; if the warehouse is still empty, the result is an empty list rather than
        // null.
        if (importedItems == null || importedItems.size() == 0) {
            if (ErStatusManager.getInstance().getWarehouse().getImportInfos(email) != null && ErStatusManager.getInstance().getWarehouse().getImportInfos(email).size() != 0) {
                // A clone is stored, so later changes to the warehouse list do not change the
                // snapshot that is compared against.
                importedItems = (ArrayList<String>) ErStatusManager.getInstance().getWarehouse().getImportInfos(email).clone();
            }
            responses = new ArrayList<String>();
            for (String bean : importedItems) {
                if (!TextUtils.isEmpty(bean)) {
                    responses.add(bean);
                }
            }
        } else {
            responses = new ArrayList<>();
            // When the sizes are equal, null is returned without comparing the contents.
            if (ErStatusManager.getInstance().getWarehouse().getImportInfos(email).size() == importedItems.size())
                return null;
            else {
                // Each warehouse message that is not already in the snapshot (compared as strings)
                // and is not empty is kept.
                for (String bean : ErStatusManager.getInstance().getWarehouse().getImportInfos(email)) {
                    boolean add = true;
                    for (String s : importedItems) {
                        if (TextUtils.equals(s, bean)) {
                            add = false;
                            break;
                        }
                    }
                    if (add && !TextUtils.isEmpty(bean))
                        responses.add(bean);
                }
                // The snapshot is replaced only when something new was found, so the next poll
                // compares against the latest list.
                if (responses.size() > 0) {
                    importedItems.clear();
                    importedItems = (ArrayList<String>) ErStatusManager.getInstance().getWarehouse().getImportInfos(email).clone();
                } else {
                    responses = null;
                }
            }
        }
        return responses;
    }

    /**
     * Used for status 883: shows the interrupted state with no banner and no lose event.
     */
    protected void showFailedOnly() {
        resultShown = true;
        showTitleWithDone("导入结果", true);
        failedView.showInterrupted();
        failedView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no-bill failure state, logs IMPORT_EMAIL_LOSE and requests a banner for the
     * failure view.
     */
    protected void showLoseResult() {
        resultShown = true;
        showTitleWithDone("导入结果", true);
        failedView.setVisibility(View.VISIBLE);
        CbPointUtil.logEvent("IMPORT_EMAIL_LOSE");
        failedView.showNoBill();
        loadFailedBanner();
    }

    /**
     * Reached from showSuccess when the account has zero cards, so a finished import with no new
     * cards still lands on the failure view.
     */
    protected void showNoIncrement() {
        resultShown = true;
        showTitleWithDone("导入结果", true);
        failedView.setVisibility(View.VISIBLE);
        CbPointUtil.logEvent("IMPORT_INCREMENT_ZERO");
        failedView.showNoNewBill();
        loadFailedBanner();
    }

    public void loadFailedBanner() {
        // The banner request's flag is true only when the warehouse reports an import-month value
        // of 1 for the account.
        boolean emailType = getImportState(presenter.getAccount()) == 1 ? true : false;
        // Replaces the field listener; the same instance is set on the view and passed to the
        // banner request and to loadImage.
        webClickListener = new BBParseSuccView.OnOpenWebClick() {
            @Override
            public void onOpenWeb(String url) {
                HashMap<String, String> map = new HashMap<>();
                if (bannerId != 0) {
                    map.put("bannerid", "" + bannerId);
                    CbPointUtil.logEventWithParams("MAIN_BANNER_PEIZHI", map);
                }
                if (!StrUtils.isEmpty(url)) {
                    WebViewSDK.openUrl(ErPraseActivity.this, url);

                }
            }
        };
        failedView.setOnOpenWebClick(webClickListener);
        ErRemoteClient.getInstance().getImportBanner(emailType, webClickListener, new Response.Listener<BLImportBanner>() {
            public void handleBanner(BLImportBanner response) {
                // An empty or missing banner list leaves the view without an image; only the first
                // banner is used.
                if (getApplicationContext() == null || response.getBannerlist() == null || response.getBannerlist().size() <= 0) {
                    return;
                }

                bannerId = ((BLBannerInfo) response.getBannerlist().get(0)).getId();

                failedView.loadImage(
                    ErPraseActivity.this.getApplicationContext(),
                    ((BLBannerInfo) response.getBannerlist().get(0)).getImgUrl(),
                    ((BLBannerInfo) response.getBannerlist().get(0)).getLinkUrl(),
                    webClickListener);
            }

            @Override
            public void onResponse(BLImportBanner o) {
                handleBanner(o);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                Log.v("wacError", "error  " + wacError);
            }
        });
    }

    /**
     * Same flow as loadFailedBanner, but it uses BLRemoteClient with hasCards as the flag and
     * fills successView.
     */
    public void loadSuccessBanner() {
        webClickListener = new BBParseSuccView.OnOpenWebClick() {
            @Override
            public void onOpenWeb(String url) {
                HashMap<String, String> map = new HashMap<>();
                if (bannerId != 0) {
                    map.put("bannerid", "" + bannerId);
                    CbPointUtil.logEventWithParams("MAIN_BANNER_PEIZHI", map);
                }
                if (!StrUtils.isEmpty(url)) {
                    WebViewSDK.openUrl(ErPraseActivity.this, url);
                }
            }
        };
        successView.setOnOpenWebClick(webClickListener);
        BLRemoteClient.getInstance(ErPraseActivity.this).fetchImportBanner(hasCards, webClickListener, new Response.Listener<BLImportBanner>() {
            public void handleBanner(BLImportBanner response) {
                if (getApplicationContext() == null || response.getBannerlist() == null || response.getBannerlist().size() <= 0) {
                    return;
                }

                bannerId = ((BLBannerInfo) response.getBannerlist().get(0)).getId();
                successView.loadImage(
                    ErPraseActivity.this.getApplicationContext(),
                    ((BLBannerInfo) response.getBannerlist().get(0)).getImgUrl(),
                    ((BLBannerInfo) response.getBannerlist().get(0)).getLinkUrl(),
                    webClickListener);
            }

            @Override
            public void onResponse(BLImportBanner o) {
                handleBanner(o);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                Log.v("wacError", "error  " + wacError);
            }
        });
    }

    /**
     * Caps the list at three rows, measured from the first item. For example, with an item height
     * of 60 px, 2 items give 120 and 5 items give 180. The params are LinearLayout ones, so the
     * list's parent is expected to be a LinearLayout.
     */
    private void adjustListHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null && listAdapter.getCount() > 0) {
            View listItem = listAdapter.getView(0, null, listView);
            listItem.measure(0, 0);
            int listItemHeight = listItem.getMeasuredHeight();
            int listViewCount = listAdapter.getCount();
            LinearLayout.LayoutParams params = null;
            if (listViewCount <= 3) {
                params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, listItemHeight
                    * listViewCount);
            } else if (listViewCount > 3) {
                params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, listItemHeight * 3);
            }

            listView.setLayoutParams(params);
        }
    }

    /**
     * Marks the result as shown before branching, so back press works in both the success and the
     * no-increment case.
     */
    protected void showSuccess() {
        resultShown = true;
        showTitleWithDone("导入结果", true);

        if (countCards(presenter.getAccount()) <= 0) {
            showNoIncrement();
        } else {

            successView.setVisibility(View.VISIBLE);

            // An account without "@" throws at split[1]; the exception is caught, and only the
            // tracking event is skipped.
            try {
                HashMap<String, String> map = new HashMap<>();
                String[] split = presenter.getAccount().split("@");
                map.put("emailType", "@" + split[1]);
                CbPointUtil.logEventWithParams("IMPORT_EMAIL_SUCCESS", map);
            } catch (Exception e) {
            }

            loadSuccessBanner();
            successView.getAccountTv().setText("您的" + presenter.getAccount() + "已成功导入");
            // The bill count is the number of parse infos, while the card count shown below is
            // simple accounts plus stored credit cards, so the two can differ.
            successView.getBillNumTv().setText(getCardInfos(presenter.getAccount()).size() + "");
            successView.setAccount(presenter.getAccount());
            successView.getCardNumTv().setText(countCards(presenter.getAccount()) + "");
            // The simple-account hint appears only when there is at least one; otherwise the
            // layout keeps its default visibility.
            if (ErStatusManager.getInstance().getWarehouse().countSimpleAccounts(presenter.getAccount()) > 0) {
                successView.getSimpleAccountLy().setVisibility(View.VISIBLE);
                successView.getSimpleAccountTv().setText("您有" + ErStatusManager.getInstance().getWarehouse().countSimpleAccounts(presenter.getAccount()) + "张简版账单，请移步首页进行补全");
            }
            if (ErStatusManager.getInstance().getWarehouse().countCreditCardStoreInfos(presenter.getAccount()) > 0) {
                successView.getListView().setVisibility(View.VISIBLE);
            } else {
                successView.getListView().setVisibility(View.GONE);
            }
            adjustListHeight(successView.getListView());
            // An optional static hook on EmailRefreshSDK is notified after the success view is
            // filled.
            if (EmailRefreshSDK.showSuccessImp != null) {
                EmailRefreshSDK.showSuccessImp.showSuccess();
            }
        }
    }

    /**
     * Card total = simple accounts + stored credit-card infos from the shared warehouse; this
     * drives success counts, result JSON and the success/no-increment choice.
     */
    public int countCards(String email) {
        return ErStatusManager.getInstance().getWarehouse().countSimpleAccounts(email) + ErStatusManager.getInstance().getWarehouse().countCreditCardStoreInfos(
            email);
    }

    public int getImportState(String email) {
        return ErStatusManager.getInstance().getWarehouse().getImportMonths(email);
    }

    public List<EmailStatus.CreditCardParseInfosBean> getCardInfos(String email) {
        return ErStatusManager.getInstance().getWarehouse().getCreditCardParseInfos(email);
    }

    /**
     * No-op default; loadFailedBanner and loadSuccessBanner replace it before any view uses it.
     */
    BBParseSuccView.OnOpenWebClick webClickListener = new BBParseSuccView.OnOpenWebClick() {
        @Override
        public void onOpenWeb(String url) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 123 with RESULT_OK passes the child's data straight back as this activity's
        // result; other results are ignored, and super is not called.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Same rule as onActivityResult, for callers inside this class such as the manual-import
     * callback, which have no real activity result.
     */
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setTitleText(String title) {
        TextView tv = (TextView) findViewById(R.id.tvTitle);
        tv.setText(title);
    }

    /**
     * tvRightItem is the same view set up in initProgressList, so this replaces the back-to-home
     * action with a done action that exits through finishWithData.
     */
    public void showTitleWithDone(String title, boolean show) {
        TextView tv = (TextView) findViewById(R.id.tvTitle);
        tv.setText(title);
        TextView rightItem = (TextView) findViewById(R.id.tvRightItem);
        rightItem.setText("完成");
        findViewById(R.id.tvRightItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithData("{\"successNum\":" + countCards(presenter.getAccount()) + ",\"totalNum\":" + countCards(presenter.getAccount()) + ",\"type\":\"email\"}");
            }
        });
        // show = false hides the done item; every caller in this class passes true.
        findViewById(R.id.tvRightItem).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy stops the timer threads from posting updates to views that are
        // gone.
        refreshTimer.cancel();
        pollTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while parsing; once a result is shown, it stops the timers and video and
        // exits with the same choice as importDone.
        if (resultShown) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }

            if (pollTimer != null) {
                pollTimer.cancel();
            }

            if (videoView != null) {
                videoView.suspend();
            }

            if (importDone) {
                finishWithData("{\"successNum\":" + countCards(presenter.getAccount()) + ",\"totalNum\":" + countCards(presenter.getAccount()) + ",\"type\":\"email\"}");

            } else {
                cancelImport(presenter.getAccount());
            }
            // The exit methods above have already called finish(), so this super call only
            // performs the default back handling after that.
            super.onBackPressed();
        }
    }
}
