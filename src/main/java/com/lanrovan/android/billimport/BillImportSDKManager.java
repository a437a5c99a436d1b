/*
 * Lazily builds one process-wide manager. On first access it initializes Fresco if needed, starts
 * five fetches whose results are written to LocalStorage under BIConstants keys, and then sets up
 * the bank, email, loan and manual-login SDKs, but only in the main process. A BillImportListener
 * given through setListener is passed on to the sub-SDKs. Status callbacks are kept in a shared
 * list, and each new one also gets the current statuses at once from BIAllStatusManager. The
 * static debugMode is read from the SDKManager extractor during setup and switches several sub-SDK
 * hosts to test endpoints.
 */
package com.lanrovan.android.billimport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.lanrovan.android.billimport.entity.CardCountEntity;
import com.lanrovan.android.billimport.entity.ChooseBankListEntity;
import com.lanrovan.android.billimport.entity.ImportBankListEntity;
import com.lanrovan.android.billimport.entity.ListOtherBillBanner;
import com.lanrovan.android.billimport.entity.TagStrEntity;
import com.lanrovan.android.billimport.interactor.GetBillBanner;
import com.lanrovan.android.billimport.interactor.GetBindCardCount;
import com.lanrovan.android.billimport.interactor.GetChooseBankList;
import com.lanrovan.android.billimport.interactor.GetImportBankList;
import com.lanrovan.android.billimport.interactor.GetOtherBillBanner;
import com.lanrovan.android.billimport.listener.BIAllStatusManager;
import com.lanrovan.android.billimport.listener.BillImportListener;
import com.lanrovan.android.billimport.utils.LocalStorage;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.billimport.utils.TagRefreshUtils;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sdkemaillogin.EmailRefreshLauncher;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkloanlogin.LoanLoginLauncher;
import com.lanrovan.android.sdkloanlogin.LoanLoginSDK;
import com.lanrovan.android.sdkmanuallogin.SDKManualLoginSDK;
import com.lanrovan.android.sdkmanuallogin.wrap.SmlManualCardBackWrap;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.BACSDKLauncher;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.BAASDKLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class BillImportSDKManager {
    /**
     * Assigned in setUpSdks before initEmailRefresh and initBackends read it, so it only holds the
     * extractor's value after the singleton exists.
     */
    public static boolean debugMode = false;
    /**
     * Created once by getInstance while holding the class lock.
     */
    private static BillImportSDKManager instance;
    private BillImportListener listener;

    /**
     * Created here and recreated by getCallBackMap if null; this class never adds entries, so
     * callers fill it.
     */
    private Map<String, INeutronCallBack> callBackMap;

    /**
     * Filled by addStatusCallback; duplicates are kept, and getStatusCallbacks returns this same
     * list.
     */
    private ArrayList<INeutronCallBack> statusCallbacks = new ArrayList<>();

    /**
     * SDKManager must already hold a context, because Fresco setup, process detection and backend
     * setup all read it.
     */
    private BillImportSDKManager() {
        Context context = SDKManager.getInstance().getContext();

        // If the host app already initialized Fresco, its config is kept and this one is skipped,
        // so Fresco is set up at most once.
        if (!Fresco.hasBeenInitialized()) {
            // Images load through a new OkHttp client, with downsampling so large images decode at
            // a reduced size.
            ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
                    .newBuilder(context, new OkHttpClient())
                    .setDownsampleEnabled(true)
                    .build();
            Fresco.initialize(context, config);
        }

        callBackMap = new HashMap<>();

        // Only onNext is overridden in each fetch, so failures go to BISubscriber.onError and
        // nothing is written to storage.
        new GetImportBankList().execute(new BISubscriber<ImportBankListEntity>() {
            @Override
            public void onNext(ImportBankListEntity importBankListEntity) {
                saveImportBankList(importBankListEntity);
            }

            public void saveImportBankList(ImportBankListEntity importBankListEntity) {
                // Only the list field is saved as JSON, not the whole entity.
                LocalStorage.getInstance().putString(BIConstants.LOCAL_STORE_IMPORT_BANK_LIST, new Gson().toJson(importBankListEntity.list));
            }
        });
        new GetBindCardCount().execute(new BISubscriber<CardCountEntity>() {
            @Override
            public void onNext(CardCountEntity cardCountEntity) {
                saveCardCount(cardCountEntity);
            }

            public void saveCardCount(CardCountEntity importBankListEntity) {
                // The count is saved as an int, not as JSON.
                LocalStorage.getInstance().putInt(BIConstants.LOCAL_STORE_CARD_COUNT, importBankListEntity.cardCount);
            }
        });
        new GetBillBanner().execute(new BISubscriber<TagStrEntity>() {
            @Override
            public void onNext(TagStrEntity tagStrEntity) {
                saveBillTag(tagStrEntity);
            }

            public void saveBillTag(TagStrEntity tagStrEntity) {
                // Unlike the bank lists, the whole entity is saved, and refreshTagBanner is called
                // only after the write.
                LocalStorage.getInstance().putString(BIConstants.TAG_BILL, new Gson().toJson(tagStrEntity));
                TagRefreshUtils.refreshTagBanner();
            }
        });

        new GetOtherBillBanner().execute(new BISubscriber<ListOtherBillBanner>() {
            @Override
            public void onNext(ListOtherBillBanner tagStrEntity) {
                saveOtherBill(tagStrEntity);
            }

            public void saveOtherBill(ListOtherBillBanner tagStrEntity) {
                // The whole ListOtherBillBanner is saved as JSON; no refresh follows.
                LocalStorage.getInstance().putString(BIConstants.TAG_OTHER_BILL, new Gson().toJson(tagStrEntity));
            }
        });
        new GetChooseBankList().execute(new BISubscriber<ChooseBankListEntity>() {
            @Override
            public void onNext(ChooseBankListEntity chooseBankListEntity) {
                saveChooseBankList(chooseBankListEntity);
            }

            public void saveChooseBankList(ChooseBankListEntity chooseBankListEntity) {
                LocalStorage.getInstance().putString(BIConstants.LOCAL_STORE_CHOOSE_BANK_LIST, new Gson().toJson(chooseBankListEntity.list));
            }
        });

        // Runs last; it can return early outside the main process, while the five fetches above
        // start in every process.
        setUpSdks();
    }

    /**
     * Double-checked locking: the inner check stops two threads that both passed the outer check
     * from each building a manager and repeating the fetches and SDK setup.
     */
    public static BillImportSDKManager getInstance() {
        if (instance == null) {
            synchronized (BillImportSDKManager.class) {
                if (instance == null) {
                    instance = new BillImportSDKManager();

                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds the map if it is null, so callers never get null.
     */
    public Map<String, INeutronCallBack> getCallBackMap() {

        if (callBackMap == null) {

            callBackMap = new HashMap<>();

        }

        return callBackMap;

    }

    /**
     * Only forces creation of the singleton; later calls have no further effect.
     */
    public static void initialize() {
        getInstance();
    }

    /**
     * Each call registers the listener with the sub-SDKs again; a null listener leaves their
     * earlier callbacks in place, because registerListeners returns early.
     */
    public void setListener(BillImportListener listener) {
        this.listener = listener;
        registerListeners();
    }

    public BillImportListener getListener() {
        return listener;
    }

    private void setUpSdks() {
        // With no extractor, debugMode keeps its current value, false unless set elsewhere.
        if (SDKManager.getInstance().getExtractor() != null) {
            debugMode = SDKManager.getInstance().getExtractor().isDebug();
        }
        // debugMode is already assigned above, so secondary processes still get it.
        if (!isMainProcess(SDKManager.getInstance().getContext())) {
            // Only the main process sets up these SDKs
            return;
        }

        // These init calls come before launchSdks, and the email and backend ones depend on
        // debugMode set above.
        initEmailRefresh();
        initBackends();
        initManualLogin();
        initReserved();
        // The four launchers are handed to SDKManager in this order; manual login is initialized
        // directly instead of launched.
        List<Class<? extends SDKLauncher>> classList = new ArrayList<>();
        classList.add(EmailRefreshLauncher.class);
        classList.add(BACSDKLauncher.class);
        classList.add(BAASDKLauncher.class);
        classList.add(LoanLoginLauncher.class);
        SDKManager.getInstance().launchSdks(classList);

        // Reads isDebug again instead of using debugMode, and sets the loan host only after
        // launchSdks.
        if (SDKManager.getInstance().getExtractor() != null && SDKManager.getInstance().getExtractor().isDebug()) {
            LoanLoginSDK.setHost("http://web.credit-manager.k2.financecloud.example");
        }

    }

    /**
     * Has an empty body; setUpSdks calls it just before launching the SDKs.
     */
    private void initReserved() {

    }

    private void initManualLogin() {
        SDKManualLoginSDK.initialize();
    }

    private void initEmailRefresh() {
        if (debugMode) {
            EmailRefreshSDK.setHost("http://oldweb.credit-manager.k2.financecloud.example/service");
        }
        TagRefreshUtils.refreshTagBanner();
    }

    /**
     * AppContextStatic gets the context whether or not debug is on; outside debug mode the backend
     * SDKs keep their own hosts.
     */
    private void initBackends() {
        AppContextStatic.setContext(SDKManager.getInstance().getContext());
        if (debugMode) {
            BACSDK.getMsgPackRemoteClient().setApiHost("http://money.financecloud.example");
            BACSDK.getMsgPackRemoteClient().setDynHost("http://dyn-assets.test.lanrovan.info/taobao/taobao.js?t=");

            BAASDK.getInstance().setHost("http://crawler.credit-manager.k2.financecloud.example/crawler/ebank/1.2");
        }
    }

    private void registerListeners() {
        if (listener == null) {
            return;
        }
        BAASDK.setCallBack(listener);
        EmailRefreshSDK.setCallBack(listener);
        // The wrap reads the listener field each time it runs, so a later setListener takes
        // effect, and a null listener skips openSecurityStatement.
        SDKManualLoginSDK.setCardBackWrap(new SmlManualCardBackWrap() {
            @Override
            public void handleActivity(Activity context) {
                BillImportListener current = BillImportSDKManager.this.listener;
                if (current != null) {
                    current.openSecurityStatement(context);
                }
            }
        });

    }

    /**
     * Keeps the callback in statusCallbacks, which BIAllStatusManager's polling reports to, and
     * hands it the current statuses at once.
     */
    public void addStatusCallback(final INeutronCallBack callback) {
        // The callback is added to the list before the first status collection starts.
        statusCallbacks.add(callback);
        // Forwards both results to the caller's callback without changing them.
        BIAllStatusManager.getInstance().collectAllStatus(new INeutronCallBack() {
            @Override
            public void onDone(Object result) {
                callback.onDone(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Returns the live list, not a copy, so callers' changes affect what gets reported.
     */
    public ArrayList<INeutronCallBack> getStatusCallbacks() {
        return statusCallbacks;
    }

    /**
     * Compares the name of the running process with this pid against the package name. It returns
     * true when the process list or the package name is empty, or when this pid isn't listed.
     */
    private boolean isMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List< ActivityManager.RunningAppProcessInfo > processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        boolean isMainProcess = true;
        if (StrongUtils.isNullOrEmpty(processInfos)
                || StrUtils.isEmpty(mainProcessName))
            return true;

        for ( ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Entries with a null name are passed over, so they can't mark the process as
            // secondary.
            if (android.os.Process.myPid() == info.pid && info.processName!= null) {
                if (!StrUtils.isEqual(mainProcessName, info.processName)) {
                    isMainProcess = false;
                    break;
                }
            }
        }
        return isMainProcess;
    }
}
