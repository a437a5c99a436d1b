/*
 * Routes named requests from the neutron router into the ebank login SDK: each public method
 * carries a @Target id and takes the caller's Activity, a Params bag of string values and an
 * INeutronCallBack for results. Page openers turn params into Intent extras and start
 * NbkLoginActivity, SelectBindAccountActivity or SelectBindAccountActivityNew, using
 * startActivityForResult only when a numeric requestCode other than -1 is given. Most query
 * methods subscribe to Rx observables from BAALoadUtils, BAABrokerLoadUtils, BAAJsonFileCacheUtil
 * or the shared BAABindLoader, sending each emitted item to onDone and failures to onError.
 * Control methods act on BAABindLoader by entry id, including the per-entry progress subscriptions
 * that asProgress stores and unSubscribeAsProgressEntryId clears. The login page openers install a
 * listener on the shared BAAParseObserver and set the BAASDK go-back flag before the page starts,
 * and @Keep holds the class through code shrinking so the route targets remain.
 */
package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkDetailedEntryListResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.SelectBindAccountActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.SelectBindAccountActivityNew;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAANbkLoginVerifyDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAProblemDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAStockAgreementDialog;
import com.lanrovan.sdk.ebanklogin.helper.BAACacheHelper;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankListResult;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.lanrovan.sdk.ebanklogin.utils.BAAAllParseError;
import com.lanrovan.sdk.ebanklogin.utils.BAAJsonFileCacheUtil;
import com.lanrovan.sdk.ebanklogin.utils.BAALoginError;
import com.lanrovan.sdk.ebanklogin.utils.load.BAABrokerLoadUtils;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;
import com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse;

import java.util.List;

import rx.Subscription;

/**
 * @desc 统一入口管理
 */

@Keep
public class BAANeutron {

    /**
     * @param activity
     * @param params   用来接收传值过来的参数
     * @param register 回调
     */
    @Target("sdk-ebank-login_loginByBankIdPage_1487406364824_1")
    public void openLoginByBankIdPage(Activity activity, Params params, final INeutronCallBack register) {
        // With no activity the call returns at once: no parse listener is installed, the go-back
        // flag is untouched and register never hears back.
        if (null == activity) {
            return;
        }
        // The parse listener is set before the page starts, so parse results can reach this call's
        // register. An empty result arrives as onDone with "", a failure as a BAAAllParseError of
        // type PARSE_FAILED, and leaving the login page before the parse ends as one of type
        // PARSE_CANCEL.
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
        Intent intent = new Intent();
        // -1 stands for no request code; it stays -1 when requestCode is absent or not an integer,
        // since Integer.valueOf throws and the catch below keeps this default.
        int requestCode = -1;
        // Boolean.valueOf is true only for "true" in any letter case, so a caller sending "false",
        // "no" or "0" turns the go-back option off; "true" is passed to get as its second
        // argument.
        boolean showGoback = Boolean.valueOf(params.get("isShowGobackInParse", "true"));
        // Set through a static BAASDK call rather than an Intent extra, so it is in place before
        // NbkLoginActivity starts.
        BAASDK.setShowGobackInParse(showGoback);
        intent.setClass(activity, NbkLoginActivity.class);
        try {
            // All extras share one try, so a bankId that is missing or not a number throws here
            // and none of the later extras are put; the page is still started below, just without
            // them.
            intent.putExtra("bankId", Long.valueOf(params.get("bankId")));
            // A last_activity_key that StrUtils.isEmpty judges empty falls back to true; any other
            // text goes through Boolean.valueOf, so "False" gives false and so does "yes".
            if (!StrUtils.isEmpty(params.get("last_activity_key"))) {
                intent.putExtra("last_activity_key", Boolean.valueOf(params.get("last_activity_key")));
            } else {
                intent.putExtra("last_activity_key", true);
            }
            // Unlike last_activity_key there is no fallback here: Boolean.valueOf gives false for
            // null or for any text other than "true".
            intent.putExtra("auto_switch_key", Boolean.valueOf(params.get("auto_switch_key")));
            // simple_card_id is read with "0" as the second argument and parsed with
            // Long.parseLong, so text like "12a" throws and skips every extra after it.
            intent.putExtra("simple_card_id", Long.parseLong(params.get("simple_card_id", "0")));
            intent.putExtra("show_import_email_btn", Boolean.valueOf(params.get("show_import_email_btn")));
            // String.valueOf turns a null value into the text "null", so once the earlier puts
            // succeed this extra is put as a string.
            intent.putExtra("additional_request_key", String.valueOf(params.get("additional_request_key")));
            // loanProductCode is put only when non-empty, so the page sees the extra as absent
            // rather than as an empty string.
            if (!StrUtils.isEmpty(params.get("loanProductCode"))) {
                intent.putExtra("loanProductCode", String.valueOf(params.get("loanProductCode")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Parsed in its own try, so a bad requestCode cannot stop the extras above from being put,
        // and a bad extra cannot stop this parse.
        try {
            requestCode = Integer.valueOf(params.get("requestCode"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: "requestCode":"200" gives startActivityForResult(intent, 200), so the calling
        // activity gets a result back; no requestCode leaves -1 and a plain startActivity with no
        // result.
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 通过entryId打开登录界面
     *
     * @param activity
     * @param params
     * @param register
     */
    @Target("sdk-ebank-login_loginByEntryIdPage_1487406814146_1")
    public void openLoginByEntryIdPage(Activity activity, Params params, final INeutronCallBack register) {
        if (activity == null) {
            return;
        }
        // Installs the same parse-to-register mapping as openLoginByBankIdPage, again before the
        // page starts so this call's register receives the outcome.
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
        Intent intent = new Intent();
        int requestCode = -1;
        // requestCode is read before the go-back flag and the extras here; the order has no effect
        // since each parse has its own try.
        try {
            requestCode = Integer.valueOf(params.get("requestCode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean showGoback = Boolean.valueOf(params.get("isShowGobackInParse", "true"));
        BAASDK.setShowGobackInParse(showGoback);
        intent.setClass(activity, NbkLoginActivity.class);
        try {
            // The page is keyed by entryId instead of bankId; if entryId is missing or not a
            // number the later extras in this try are skipped but the page still starts.
            intent.putExtra("entryId", Long.valueOf(params.get("entryId")));
            if (!StrUtils.isEmpty(params.get("last_activity_key"))) {
                intent.putExtra("last_activity_key", Boolean.valueOf(params.get("last_activity_key")));
            } else {
                intent.putExtra("last_activity_key", true);
            }
            intent.putExtra("auto_switch_key", Boolean.valueOf(params.get("auto_switch_key")));
            intent.putExtra("additional_request_key", String.valueOf(params.get("additional_request_key")));
            // show_all_login_tab, like auto_switch_key above, is false unless the value is "true"
            // in any letter case.
            intent.putExtra("show_all_login_tab", Boolean.valueOf(params.get("show_all_login_tab")));
            // error_msg goes through String.valueOf, so a null value arrives as the text "null".
            intent.putExtra("error_msg", String.valueOf(params.get("error_msg")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 打开登录银行列表界面
     *
     * @param activity
     * @param params   "requestCode":"200"
     * @param register
     */
    @Target("sdk-ebank_getEbankListPage_1487406824999_1")
    public void openEbankListPage(Activity activity, Params params, final INeutronCallBack register) {
        if (activity == null) {
            return;
        }
        // Same requestCode rule as the login pages: -1, and so a plain start, unless a parsable
        // integer is given.
        int requestCode = -1;
        try {
            requestCode = Integer.valueOf(params.get("requestCode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TDChooseBindData tdData = new TDChooseBindData();
        // The route's content text is parsed as JSON into TDChooseBindData; a null result is
        // replaced with an empty one, and a parse exception leaves the empty object created above,
        // so the extra below is never null.
        try {
            tdData = JSON.parseObject(params.getContent(), TDChooseBindData.class);
            if (tdData == null) tdData = new TDChooseBindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, SelectBindAccountActivity.class);
        // The whole TDChooseBindData goes to SelectBindAccountActivity under the "_eKLinkData_"
        // key, where the page reads its options.
        intent.putExtra("_eKLinkData_", tdData);
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }


    /**
     * 打开登录银行列表界面,隐藏支持的券商列表
     * @param activity
     * @param params
     * @param register
     */
    @Target("sdk-ebank_getEbankListPageWithHideBroker_1487569989221_1")
    public void openEbankListPageWithHideBroker(Activity activity, Params params, final INeutronCallBack register) {
        if (activity == null) {
            return;
        }
        int requestCode = -1;
        try {
            requestCode = Integer.valueOf(params.get("requestCode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TDChooseBindData tdData = new TDChooseBindData();
        try {
            tdData = JSON.parseObject(params.getContent(), TDChooseBindData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // set after parsing, which replaces tdData (with null when the route has no content)
        if (tdData == null) tdData = new TDChooseBindData();
        // hideBroker is forced true whatever the content says; in what is sent to
        // SelectBindAccountActivity this is the only difference from openEbankListPage.
        tdData.hideBroker = true;
        Intent intent = new Intent(activity, SelectBindAccountActivity.class);
        intent.putExtra("_eKLinkData_", tdData);
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * @param activity
     * @param params
     * @param register
     *                 打开常见问题查询
     */
    @Target("sdk-ebank_getCommonProblemPage_1487569937155_1")
    public void openGetCommonProblemPage(Activity activity, Params params, final INeutronCallBack register) {
        if (activity == null) {
            return;
        }
        // The dialog is shown on the calling activity; no Intent or request code is involved.
        BAAProblemDialog dialog = new BAAProblemDialog(activity, activity, false);
        dialog.show();
    }



    /**
     * 打开券商协议查询界面
     *
     * @param activity
     * @param params
     * @param register
     */
    @Target("sdk-ebank_getBrokerProtocalPage_1487569916220_1")
    public void openGetBrokerProtocalPage(Activity activity, Params params, final INeutronCallBack register) {
        if (activity == null) {
            return;
        }
        BAAStockAgreementDialog dialog = new BAAStockAgreementDialog(activity);
        dialog.show();
    }


    /**
     * 查询当前的网银是否正在登录中
     *
     * @param activity
     * @param params "entryId":""
     * @param register
     */
    @Target("sdk-ebank-login_isEntryBindDoing_1487595358656_1")
    public void isEntryBindDoing(Activity activity, Params params, final INeutronCallBack register) {
        // entryId must parse as a long; a missing or non-numeric value lands in the catch and
        // register gets the fixed input-error Error instead of a boolean.
        try {
            long entryId = Long.parseLong(params.get("entryId"));
            if (register != null) {
                // onDone receives the boolean from BAABindLoader.isEntryBusy for that entry, boxed
                // as a Boolean.
                register.onDone(LoadManager.getInstance().getLoader(BAABindLoader.class).isEntryBusy(entryId));
            }
        } catch (Exception e) {
            if (register != null) {
                register.onError(new Error("数据传入出错"));
            }
        }
    }

    /**
     * 预加载基础数据
     */
    @Target("sdk-ebank_getBaseData_1487243786705_1")
    public void getBaseData(Activity activity, Params params, final INeutronCallBack register) {
        // Success is not reported: register hears back only when preloadCaches throws, and then
        // with the fixed input-error message.
        try {
            BAALoadUtils.preloadCaches();
        } catch (Exception e) {
            if (register != null) {
                register.onError(new Error("数据传入出错"));
            }
        }
    }

    @Target("sdk-ebank_asProgressList_1489500232837_1")
    public void getAllBankWareHouse(Activity activity, Params params, final INeutronCallBack register) {
        // Nothing is fetched when register is null. The warehouse status is sent as its toString
        // text; if fetching or toString throws, onDone still fires with "{}" rather than onError,
        // so the caller gets a string either way.
        if (register != null) {
            try {
                register.onDone(BAAStatusWarehouse.getInstance().fetchAllStatus().toString());
            } catch (Exception e) {
                if (register != null) {
                    register.onDone("{}");
                }
            }
        }
    }

    /**
     * 动态监听当前 entry 最新状态
     *
     * @param activity
     * @param params   "entryId":""
     * @param register
     */
    @Target("sdk-ebank_asProgress_1487595966192_1")
    public void asProgress(Activity activity, Params params, final INeutronCallBack register) {
        try {
            // A bad entryId skips all subscription work and reports the fixed input-error message.
            long entryId = Long.parseLong(params.get("entryId"));
            // Any subscription already stored for this entry is ended first, so calling asProgress
            // twice for one entry does not leave two observers stacked on it.
            Subscription lastSub = LoadManager.getInstance().getLoader(BAABindLoader.class).getSubscription(entryId);
            if (lastSub != null) {
                SubscriberHelper.unsubscribe(lastSub);
            }
            lastSub = LoadManager.getInstance().getLoader(BAABindLoader.class).observeEntryProgress(entryId)
                    .subscribe(new BACSimpleSubscriber() {
                        // onNext routes through handleActuator, which runs BACSimpleSubscriber's
                        // own onNext first and then forwards the actuator; unlike the list
                        // queries, onDone here can fire once per progress update.
                        @Override
                        public void onNext(Object o) {
                            handleActuator((BACNbkLoginActuator) o);
                        }

                        public void handleActuator(BACNbkLoginActuator baaNbkLoginActuator) {
                            super.onNext(baaNbkLoginActuator);
                            if (register != null) {
                                register.onDone(baaNbkLoginActuator);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors reach register as a new Error carrying only the message, so
                            // the original exception type is not passed on.
                            super.onError(e);
                            if (register != null) {
                                register.onError(new Error(e.getMessage()));
                            }
                        }
                    });
            // The new subscription is stored under the entry id only after subscribe returns;
            // unSubscribeAsProgressEntryId reads it back from here to end it.
            LoadManager.getInstance().getLoader(BAABindLoader.class).putSubscription(entryId, lastSub);
        } catch (Exception e) {
            if (register != null) {
                register.onError(new Error("数据传入出错"));
            }
        }
    }

    /**
     * 取消订阅的subject
     *
     * @param activity
     * @param params
     * @param register
     */
    @Target("sdk-ebank_unSubscribeAsProgressEntryId_1489478197001_1")
    public void unSubscribeAsProgressEntryId(Activity activity, Params params, final INeutronCallBack register) {
        try {
            // Mirrors asProgress: the stored subscription for this entry is ended if present, then
            // its slot is removed; no success callback is made, only the input-error one for a bad
            // entryId.
            long entryId = Long.parseLong(params.get("entryId"));
            Subscription lastSub = LoadManager.getInstance().getLoader(BAABindLoader.class).getSubscription(entryId);
            if (lastSub != null) {
                SubscriberHelper.unsubscribe(lastSub);
            }
            LoadManager.getInstance().getLoader(BAABindLoader.class).removeSubscription(entryId);
        } catch (Exception e) {
            if (register != null) {
                register.onError(new Error("数据传入出错"));
            }
        }
    }

    /**
     * 跳转到指定网银的解析流程
     *
     * @param activity
     * @param params   "entryId":"", "bank_name":""
     * @param register
     */
    @Target("sdk-ebank-login_gotoParse_1535698586439_1")
    public static void gotoParse(Activity activity, Params params, final INeutronCallBack register) {
        // entryId and bank_name are passed through as raw strings, with no null-activity check or
        // parsing here; validation and callbacks are left to BAASDK.gotoParse.
        BAASDK.gotoParse(activity, params.get("entryId"), params.get("bank_name"), register);
    }

    /**
     * 获取网银列表
     *
     * @param activity
     * @param params   "force_to_refresh":""
     * @param register
     */
    @Target("sdk-ebank_getBankList_1487596571782_1")
    public void getBankList(Activity activity, Params params, final INeutronCallBack register) {
        try {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so a null or
            // other value means forceRefresh is false.
            boolean forceRefresh = Boolean.parseBoolean(params.get("force_to_refresh"));
            BAALoadUtils.getBankList(forceRefresh)
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // onNext hands off to handleBankList, which runs BACSimpleSubscriber's
                            // onNext first and then passes the List of BACNbkBank to onDone as
                            // emitted.
                            handleBankList((List<BACNbkBank>) o);
                        }

                        public void handleBankList(List<BACNbkBank> baaNbkBanks) {
                            super.onNext(baaNbkBanks);
                            if (register != null) {
                                register.onDone(baaNbkBanks);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Stream errors keep only their message; a throw while building or
                            // subscribing is caught below and gets the fixed input-error message
                            // instead.
                            super.onError(e);
                            if (register != null) {
                                register.onError(new Error(e.getMessage()));
                            }
                        }
                    });
        } catch (Exception e) {
            if (register != null) {
                register.onError(new Error("数据传入出错"));
            }
        }
    }

    /**
     * 获取网银信息列表
     *
     * @param activity
     * @param params   "force_to_refresh":""
     * @param register
     */
    @Target("sdk-ebank_getMsgEntryList_1489462397906_1")
    public void getEntryList(Activity activity, Params params, final INeutronCallBack register) {
        try {
            // Same forceRefresh rule as getBankList; each emitted List of BACNbkEntry is sent to
            // onDone after the base onNext runs.
            boolean forceRefresh = Boolean.parseBoolean(params.get("force_to_refresh"));
            BAALoadUtils.getEntryList(forceRefresh)
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleEntryList((List<BACNbkEntry>) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (register != null) {
                                register.onError(new Error(e.getMessage()));
                            }
                        }

                        public void handleEntryList(List<BACNbkEntry> bacNbkEntries) {
                            super.onNext(bacNbkEntries);
                            if (register != null) {
                                register.onDone(bacNbkEntries);
                            }
                        }
                    });
        } catch (Exception e) {
            if (register != null) {
                register.onError(new Error("数据传入出错"));
            }
        }
    }

    /**
     * 获取券商列表
     *
     * @param activity
     * @param params   "force_to_refresh":""
     * @param register
     */
    @Target("sdk-ebank_getBrokerList_1487596950818_1")
    public void getBrokerList(Activity activity, Params params, final INeutronCallBack register) {
        try {
            boolean forceRefresh = Boolean.parseBoolean(params.get("force_to_refresh"));
            // Same forceRefresh rule as the bank and entry lists, but the data comes from
            // BAABrokerLoadUtils as a List of BAABroker.
            BAABrokerLoadUtils.getBrokerList(forceRefresh)
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleBrokerList((List<BAABroker>) o);
                        }

                        public void handleBrokerList(List<BAABroker> baaBrokers) {
                            super.onNext(baaBrokers);
                            if (register != null) {
                                register.onDone(baaBrokers);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (register != null) {
                                register.onError(new Error(e.getMessage()));
                            }
                        }
                    });
        } catch (Exception e) {
            if (register != null) {
                register.onError(new Error("数据传入出错"));
            }
        }
    }

    /**
     * 获取单个网银信息
     *
     * @param activity
     * @param params   "entryId":""
     * @param register
     */
    @Target("sdk-ebank_getEntry_1487597481814_1")
    public void getEntry(Activity activity, Params params, final INeutronCallBack register) {
        try {
            // The second argument to BAALoadUtils.getEntry is fixed at false here; unlike the list
            // routes, no force_to_refresh value is read.
            long entryId = Long.parseLong(params.get("entryId"));
            BAALoadUtils.getEntry(entryId, false)
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleEntry((BACNbkEntry) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (register != null) {
                                // Unlike the other query routes, the stream's own error message is
                                // dropped and register gets a fixed generic Error.
                                register.onError(new Error("出错"));
                            }
                        }

                        public void handleEntry(BACNbkEntry entry) {
                            super.onNext(entry);
                            if (register != null) {
                                register.onDone(entry);
                            }
                        }
                    });
        } catch (Exception e) {
            if (register != null) {
                register.onError(new Error("数据传入出错"));
            }
        }
    }

    /**
     * 关闭自动同步
     *
     * @param activity
     * @param params
     * @param register
     */
    @Target("sdk-ebank_closeAutoSyncEntryId_1487598270463_1")
    public void closeAutoSyncEntryId(Activity activity, Params params, final INeutronCallBack register) {
        try {
            long entryId = Long.parseLong(params.get("entryId"));
            BAALoadUtils.closeAutoSync(entryId)
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // closeAutoSync emits a BACNbkDetailedEntryListResult.Data, which is
                            // handed to onDone as is.
                            handleDetailedEntryData((BACNbkDetailedEntryListResult.Data) o);
                        }

                        public void handleDetailedEntryData(BACNbkDetailedEntryListResult.Data data) {
                            super.onNext(data);
                            if (register != null) {
                                register.onDone(data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (register != null) {
                                register.onError(new Error(e.getMessage()));
                            }
                        }
                    });
        } catch (Exception e) {
            if (register != null) {
                register.onError(new Error("数据传入出错"));
            }
        }
    }

    /**
     * 通过entryId登录
     *
     * @param activity
     * @param params   "entryId":"","additional_request_key":""
     * @param register
     */
    @Target("sdk-ebank-login_loginByEntryId_1488453494410_1")
    public void loginByEntryId(Activity activity, Params params, final INeutronCallBack register) {
        try {
            long entryId = Long.parseLong(params.get("entryId"));
            // String.valueOf sends a null additional_request_key on as the text "null".
            String requestKey = String.valueOf(params.get("additional_request_key"));
            // bindSavedEntry gets null as its second argument; the Rx chain starts only with the
            // subscribe call below.
            LoadManager.getInstance().getLoader(BAABindLoader.class).bindSavedEntry(entryId, null, requestKey)
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // The stream emits Void, so the only value the cast can pass and
                            // onDone can receive is null; the call itself is the success signal.
                            handleLoginDone((Void) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (register != null) {
                                // A BAALoginError is passed through unchanged so the caller can
                                // read its type; any other failure is replaced by the fixed
                                // input-error message.
                                if (e instanceof BAALoginError) {
                                    register.onError((BAALoginError) e);
                                } else {
                                    register.onError(new Error("数据传入出错"));
                                }
                            }
                        }

                        public void handleLoginDone(Void aVoid) {
                            super.onNext(aVoid);
                            if (register != null) {
                                register.onDone(aVoid);
                            }
                        }
                    });
        } catch (Exception e) {
            if (register != null) {
                register.onError(new Error("数据传入出错"));
            }
        }
    }

    /**
     * 刷新验证码
     *
     * @param activity
     * @param params
     * @param register
     */
    @Target("sdk-ebank_refreshCaptcha_1488768344206_1")
    public void refreshCaptcha(Activity activity, Params params, final INeutronCallBack register) {
        // TODO: 暂时未实现
    }

    /**
     * 提交重新获取验证码
     *
     * @param activity
     * @param params
     * @param register
     */
    @Target("sdk-ebank_submitRefreshCaptcha_1488768901555_1")
    public void submitRefreshCaptcha(Activity activity, Params params, final INeutronCallBack register) {
        // TODO: 暂时未实现
    }

    /**
     * 取消当前的等待动作
     *
     * @param activity
     * @param params   "entryId":""
     * @param register
     */
    @Target("sdk-ebank-login_cancelWaitAction_1488769187769_1")
    public void cancelWaitAction(Activity activity, Params params, final INeutronCallBack register) {
        try {
            // Long.valueOf is unboxed into entryId; a bad value reports the fixed input-error
            // message, while a successful cancel sends no callback.
            long entryId = Long.valueOf(params.get("entryId"));
            LoadManager.getInstance().getLoader(BAABindLoader.class).cancelEntry(entryId);
        } catch (Exception e) {
            if (register != null) {
                register.onError(new Error("数据传入出错"));
            }
        }
    }

    @Target("sdk-ebank-login_doResumeLoginImport_1515500050863_1")
    public void doResumeLoginImportEntry(Activity activity, Params params, final INeutronCallBack register) {
        try {
            // Same pattern as cancelWaitAction, but resumeInterrupted is asked of BAABindLoader;
            // only a bad entryId produces a callback.
            long entryId = Long.valueOf(params.get("entryId"));
            LoadManager.getInstance().getLoader(BAABindLoader.class).resumeInterrupted(entryId);
        } catch (Exception e) {
            if (register != null) {
                register.onError(new Error("数据传入出错"));
            }
        }
    }

    /**
     * 打开网银列表界面
     *
     * @param activity
     * @param params   "type":"", "additional_request_key":"", "requestCode":""
     * @param register
     */
    @Target("sdk-ebank_getEbankListPageForCsw_1488782972375_1")
    public void getEbankListPageForCsw(Activity activity, Params params, final INeutronCallBack register) {
        if (activity == null) {
            return;
        }
        int requestCode = -1;
        // The Intent targets SelectBindAccountActivityNew rather than the
        // SelectBindAccountActivity used by the other list routes, and carries plain extras
        // instead of a TDChooseBindData.
        Intent intent = new Intent(activity, SelectBindAccountActivityNew.class);
        try {
            // type must parse as an integer; if it does not, additional_request_key is not put
            // either, yet the page still starts. additional_request_key is put as it comes,
            // without String.valueOf, so a null stays null.
            intent.putExtra("type", Integer.valueOf(params.get("type")));
            intent.putExtra("additional_request_key", params.get("additional_request_key"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            requestCode = Integer.valueOf(params.get("requestCode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 通过entryId打开登录界面,正在导入或防爆刷时直接回调错误
     *
     * @param activity
     * @param params   "entryId":"" , "last_activity_key":"" , "auto_switch_key":"" , "additional_request_key":"" , "do_auto_login_entry":""
     * @param register
     */
    @Target("sdk-ebank-login_loginByEntryIdPageAuto_1494423909691_1")
    public void loginByEntryIdPageAuto(Activity activity, Params params, final INeutronCallBack register) {
        if (activity == null) {
            return;
        }
        // The parse mapping matches the other login pages and is installed before the checks
        // below, so it is already in place when the call ends early with an error.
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
        int requestCode = -1;
        try {
            requestCode = Integer.valueOf(params.get("requestCode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean showGoback = Boolean.valueOf(params.get("isShowGobackInParse", "true"));
        BAASDK.setShowGobackInParse(showGoback);
        Intent intent = new Intent(activity, NbkLoginActivity.class);
        try {
            long entryId = Long.valueOf(params.get("entryId"));
            // An entry that BAABindLoader reports as busy gets an IS_BIND_DOING BAALoginError and
            // the method returns before any page starts.
            if (LoadManager.getInstance().getLoader(BAABindLoader.class).isEntryBusy(entryId)) {
                if (register != null) register.onError(new BAALoginError(BAALoginError.TYPE.IS_BIND_DOING, "该卡已经在导入网银了"));
                return;
            }
            // This check runs only once the busy check passes, so an entry that is both busy and
            // recorded reports IS_BIND_DOING; a recorded one gets IS_AVOID_REFRESH and also
            // returns without a page.
            if (BAACacheHelper.isEntryRecorded(entryId)) {
                if (register != null) register.onError(new BAALoginError(BAALoginError.TYPE.IS_AVOID_REFRESH, "防爆刷"));
                return;
            }
            // entryId is put only after both checks pass; if it fails to parse, the catch skips
            // both checks and all extras, and the page still starts below.
            intent.putExtra("entryId", entryId);
            if (!StrUtils.isEmpty(params.get("last_activity_key"))) {
                intent.putExtra("last_activity_key", Boolean.valueOf(params.get("last_activity_key")));
            } else {
                intent.putExtra("last_activity_key", true);
            }
            intent.putExtra("auto_switch_key", Boolean.valueOf(params.get("auto_switch_key")));
            intent.putExtra("additional_request_key", String.valueOf(params.get("additional_request_key")));
            // do_auto_login_entry is sent only by this route; Boolean.valueOf makes it false
            // unless the value is "true".
            intent.putExtra("do_auto_login_entry", Boolean.valueOf(params.get("do_auto_login_entry")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            requestCode = Integer.valueOf(params.get("requestCode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 获取本地文件缓存的网银列表信息
     *
     * @param activity
     * @param params
     * @param register
     */
    @Target("sdk-ebank-login_getLocalBankList_1507724801059_1")
    public void getLocalBankList(Activity activity, Params params, final INeutronCallBack register) {
        // Nothing is loaded when register is null, since every outcome here is reported through
        // register.
        if (register != null) {
            try {
                // The cached result is read under the name "BAABankListResult" as a
                // BAABankListResult; a null result goes to onError, otherwise only its nbkBanks
                // list is sent to onDone.
                BAAJsonFileCacheUtil.loadJson(BAABankListResult.class,
                        "BAABankListResult")
                        .subscribe(new BACSimpleSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                handleLocalBankList((BAABankListResult) o);
                            }

                            public void handleLocalBankList(BAABankListResult data) {
                                super.onNext(data);
                                if (data == null) {
                                    register.onError(new Error("无数据"));
                                } else {
                                    register.onDone(data.nbkBanks);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Load errors keep only their message when passed to register.
                                register.onError(new Error(e.getMessage()));
                            }
                        });
            } catch (Exception e) {
                register.onError(new Error("数据传入出错"));
            }
        }
    }

    /**
     * 显示网银验证码界面
     *
     * @param activity
     * @param params   "entryId":"", "cardNo":""
     * @param register
     */
    @Target("sdk-ebank-login_showEBankVerifyDialogEntry_1515664495029_1")
    public void showEBankVerifyDialogEntry(final Activity activity, Params params, final INeutronCallBack register) {
        // The dialog is built only when register is non-null, though register itself gets no
        // callback in this method; a bad entryId is caught below, ending the call with no dialog.
        if (register != null) {
            try {
                final long entryId = Long.valueOf(params.get("entryId"));
                String card = params.get("cardNo");
                final BAANbkLoginVerifyDialog dialog = new BAANbkLoginVerifyDialog(activity, entryId);
                // refreshVerify runs with the card number before the listener is set and the
                // dialog is shown.
                dialog.refreshVerify(card);
                dialog.setListener(new BAANbkLoginVerifyDialog.NbkLoginVerifyListener() {
                    @Override
                    public void onConfirm(String prompt) {
                        // Confirm submits the entered prompt as the captcha for this entry to
                        // BAABindLoader, then closes the dialog.
                        LoadManager.getInstance().getLoader(BAABindLoader.class).submitCaptchaByEntry(entryId, prompt);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        // Cancel calls cancelEntry for the whole entry, the same call
                        // cancelWaitAction makes, before closing the dialog.
                        LoadManager.getInstance().getLoader(BAABindLoader.class).cancelEntry(entryId);
                        dialog.dismiss();
                    }
                });
                dialog.show();

            } catch (Exception e) {
            }
        }
    }
}
