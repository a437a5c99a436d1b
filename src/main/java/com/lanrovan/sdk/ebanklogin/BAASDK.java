package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.UrlDistributorHelper;
import com.lanrovan.lib.link.result.IntentResultData;
import com.lanrovan.lib.link.result.ResultData;
import com.lanrovan.sdk.ebanklogin.app.activity.BankParseActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.SelectBindAccountActivity;
import com.lanrovan.sdk.ebanklogin.utils.BAAAllParseError;
import com.lanrovan.sdk.ebanklogin.protocol.BAABankRemoteClient;

/**
 * The e-bank module's entry: the backend client, the host's user and callback, the module's
 * preferences and settings.
 */
public class BAASDK {
    private static final BAASDK instance = new BAASDK();
    private static final BAABankRemoteClient remote = new BAABankRemoteClient();
    private static final ImpBAASetting NO_CALLBACK = new ImpBAASetting() {
        @Override
        public void openBankImport(Activity activity, long bankId) {
        }
    };
    private static final Router router = new Router();

    private static ImpBAASetting callBack;
    private static ChooseBindConfig chooseBindConfig;
    private static boolean needGoBackHome;
    private static boolean showGobackInParse = true;
    private static boolean ready;

    /** Settings of the choose-bind page that override what a link asks for; null keeps the link's. */
    public static class ChooseBindConfig {
        public Boolean showMail;
        public Boolean bankMode;
        public Boolean brokerMode;
        public Boolean showProvidentFund;
    }

    /** Opens pages outside this module. */
    public static class Router {
        public void openUrl(Context context, String url) {
            UrlDistributorHelper.openUrl(context, url, null);
        }

        public void openImportBank(Activity activity, long bankId) {
            getBindListener().openBankImport(activity, bankId);
        }
    }

    /** Called by BAASDKLauncher when the host starts the SDKs; the module's own link pages join the link router. */
    public static void init() {
        registerLinkPage("bind_nbkbank", NbkLoginActivity.class);
        registerLinkPage("choose_bind", SelectBindAccountActivity.class);
        ready = true;
    }

    /** lanrovan://host opens page, with the link's data under "_eKLinkData_", where the page reads it. */
    private static void registerLinkPage(String host, final Class<? extends Activity> page) {
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object userData) {
                Intent intent = new Intent(context, page);
                if (userData instanceof Parcelable) {
                    intent.putExtra("_eKLinkData_", (Parcelable) userData);
                }
                return new IntentResultData(intent);
            }
        }, host, "lanrovan");
    }

    public static boolean isReady() {
        return ready;
    }

    public static BAASDK getInstance() {
        return instance;
    }

    public static BAABankRemoteClient getRemote() {
        return remote;
    }

    public static HostInfoExtractor getUserInfo() {
        return SDKManager.getInstance().getHostInfo();
    }

    public static boolean isDebug() {
        return getUserInfo() != null && getUserInfo().isDebugMode();
    }

    public static ImpBAASetting getBindListener() {
        return callBack != null ? callBack : NO_CALLBACK;
    }

    public static void setCallBack(ImpBAASetting setting) {
        callBack = setting;
    }

    public static Router getRouter() {
        return router;
    }

    public static SharedPreferences getPreferences() {
        return SDKManager.getInstance().getContext().getSharedPreferences("baasdk", Context.MODE_PRIVATE);
    }

    public static ChooseBindConfig getChooseBindConfig() {
        return chooseBindConfig;
    }

    public static void setChooseBindConfig(ChooseBindConfig config) {
        chooseBindConfig = config;
    }

    /** How long a saved entry's login data is used again, in seconds. */
    public static long getEntryCacheSeconds() {
        return 30 * 60;
    }

    public static boolean isNeedGoBackHome() {
        return needGoBackHome;
    }

    public static void setNeedGoBackHome(boolean need) {
        needGoBackHome = need;
    }

    public static boolean isShowGobackInParse() {
        return showGobackInParse;
    }

    public static void setShowGobackInParse(boolean show) {
        showGobackInParse = show;
    }

    /**
     * Opens the parse page of a saved entry; its outcome goes to register.
     */
    public static void gotoParse(Activity activity, String entryId, String bankName, final INeutronCallBack register) {
        BAAParseObserver.getInstance().setListener(new BAAParseObserver.BAAParseListener() {
            @Override
            public void onParseEmpty() {
                if (register != null) {
                    register.onDone("");
                }
            }

            @Override
            public void onParseData(String data) {
                if (register != null) {
                    register.onDone(data);
                }
            }

            @Override
            public void onParseFailed() {
                if (register != null) {
                    register.onError(new BAAAllParseError(BAAAllParseError.TYPE.PARSE_FAILED));
                }
            }

            @Override
            public void onCancel() {
                if (register != null) {
                    register.onError(new BAAAllParseError(BAAAllParseError.TYPE.PARSE_CANCEL));
                }
            }
        });
        Intent intent = new Intent(activity, BankParseActivity.class);
        intent.putExtra("key_account", entryId);
        intent.putExtra("key_bank", bankName);
        activity.startActivity(intent);
    }

    public void setHost(String host) {
        remote.setHost(host);
    }

    /** The prefix of this user's cache keys. */
    public String getKeyPrefix() {
        return "baa_" + (getUserInfo() == null ? 0 : getUserInfo().getUid()) + "_";
    }

    public void onBillImported(long entryId) {
        getBindListener().onImportSuccess(entryId);
    }
}
