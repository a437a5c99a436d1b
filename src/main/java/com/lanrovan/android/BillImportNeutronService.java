/*
 * Exposes bill-import operations as routed handlers, each tagged with a @Target string and taking
 * an Activity, Params and an INeutronCallBack. The page-opening handlers read string flags from
 * Params, pack them into an Intent, and start the page at once when the user center reports a
 * login. Otherwise they first open the login route through checkLogin and go on only if its JSON
 * reply has status "success". The account handlers take the email path when the account contains
 * "@" and a bank route otherwise, and they clear the account's stop times in ProgressManager. The
 * card-count and bind-state answers both come from the count stored in LocalStorage.
 */
package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.app.FragmentActivity;

import com.lanrovan.android.billimport.BIConstants;
import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.billimport.entity.BillDoneEntity;
import com.lanrovan.android.billimport.utils.LocalStorage;
import com.lanrovan.android.billimport.event.ImportSuccessEvent;
import com.lanrovan.android.billimport.listener.BIAllStatusManager;
import com.lanrovan.android.billimport.page.BillImportActivity;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkmanuallogin.page.SmlManualCardDetailActivity;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.billbase.progress.ProgressManager;
import com.lanrovan.sdk.ebanklogin.BAASDK;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * @desc : 账单导入中转Service
 */

@Keep
public class BillImportNeutronService {

    /**
     * Returns without doing anything when activity is null. The callback is not answered here; it
     * is only put into the manager's callback map under "import_call_back", so that code holding
     * that map can answer it later.
     */
    @Target("sdk-billimport_openBillImport_1505701056359_1")
    public void openBillImportActivity(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (activity == null) {
            return;
        }

        BillImportSDKManager.getInstance().getCallBackMap().put("import_call_back", callBack);

        // Each flag is true only when its value is exactly the string "true", so "TRUE" or "1"
        // read as false. With the defaults given, every import option is on unless turned off,
        // while need_skip is off unless turned on.
        final boolean needEmailImport = "true".equals(params.get("need_email_import", "true"));
        final boolean manual = "true".equals(params.get("need_manual_import", "true"));
        final boolean other = "true".equals(params.get("need_other_import", "true"));
        final boolean needBankImport = "true".equals(params.get("need_bank_import", "true"));
        final boolean needSkip = "true".equals(params.get("need_skip", "false"));
        final boolean needGoHome = "true".equals(params.get("need_goback_home", "true"));
        final String loanProductCode = params.get("loanProductCode", "");
        // The go-home flag is set on the email and bank SDKs themselves before the login check. It
        // is therefore applied even when the login is later cancelled and the page never opens.
        EmailRefreshSDK.setShowBackInParse(needGoHome);

        BAASDK.setNeedGoBackHome(needGoHome);
        final Intent intent = new Intent(activity, BillImportActivity.class);
        intent.putExtra("need_email_import",needEmailImport);
        intent.putExtra("need_goback_home",needGoHome);
        intent.putExtra("need_manual_import",manual);
        intent.putExtra("need_other_import",other);
        intent.putExtra("need_bank_import",needBankImport);
        intent.putExtra("need_skip",needSkip);
        intent.putExtra("loanProductCode",loanProductCode);
        // When no one is logged in, the login route runs first. A reply other than "success",
        // "cancel" included, starts nothing.
        if (SDKManager.getInstance().getUserCenter().isLogin()){
            activity.startActivity(intent);
        }else {
            checkLogin(activity, new INeutronCallBack() {
                @Override
                public void onDone(Object o) {
                    try {
                        // Only a JSON string whose status field is "success" opens the page;
                        // optString gives "" for a missing status, which also starts nothing.
                        // Malformed JSON is printed and dropped.
                        JSONObject jsonObject = new JSONObject((String) o);
                        if (jsonObject.optString("status").equals("success")) {
                            activity.startActivity(intent);
                        } else if (jsonObject.optString("status").equals("cancel")) {
                            // 取消
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Login errors are dropped here, so neither the page nor the stored callback hears
                // of them.
                @Override
                public void onError(Error error) {

                }
            });
        }
    }

    @Target("sdk-billimport_startHuabeiImportPage_1551150001769_1")
    public void startBillHuabeiImportPage(final Activity activity, Params params, final INeutronCallBack callBack) {
        // On success, an ImportSuccessEvent is posted before the caller gets the result's string
        // form. Errors are passed on to the caller.
        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-huabei-login/startHuabeiImportPage");
        bundle.setActivity(activity);
        bundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                // o.toString() is called twice, so o must be non-null; the posted event and the
                // caller receive the same text.
                EventBus.getDefault().post(new ImportSuccessEvent(o.toString()));
                callBack.onDone(o.toString());
            }

            @Override
            public void onError(Error error) {
                callBack.onError(error);
            }
        });
        NeutronManage.getInstance().openBundle(bundle);
    }


    /**
     * An account containing "@" is removed from the email SDK; any other value, the empty default
     * included, is sent as entryId to the bank route's cancelWaitAction. The callback is never
     * answered.
     */
    @Target("sdk-billimport_removePreccess_1515401250456_1")
    public void removePreccess(final Activity activity, Params params, final INeutronCallBack callBack) {
        String account = params.get("account", "");
        if (account.contains("@")) {
            EmailRefreshSDK.removeEmail(account);
        }else {
            IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-ebank-login/cancelWaitAction?entryId="+account);
            NeutronManage.getInstance().openBundle(bundle);
        }

        // Stop times are cleared in both branches, after the removal or the cancel request has
        // been issued.
        ProgressManager.getInstance(account, new BillBaseResult()).getStopTimes().removeTimes(account);
    }

    /**
     * For an email account, activity must be a FragmentActivity because of the cast. The callback
     * gets "" when the jump succeeds and an Error otherwise. Any other account logs in through the
     * bank route by entryId, and that route's result or error is passed on.
     */
    @Target("sdk-billimport_startOneAccount_1515399510244_1")
    public void startOneAccount(final Activity activity, Params params, final INeutronCallBack callBack) {
        final String account = params.get("account", "");
        if (account.contains("@")) {
            boolean replyToEmail = EmailRefreshSDK.tryJumpToEmail((FragmentActivity) activity, account);
            if (replyToEmail) {
                // Stop times are cleared here only when the jump succeeds, whereas removePreccess
                // clears them on every call.
                ProgressManager.getInstance(account, new BillBaseResult()).getStopTimes().removeTimes(account);
                callBack.onDone("");
            }else {
                callBack.onError(new Error("数据传入出错"));
            }

        }else {
            NeutronManage.getInstance().openUrl("nt://sdk-ebank-login/loginByEntryId?entryId="+account, null, new INeutronCallBack() {
                @Override
                public void onDone(Object o) {
                    ProgressManager.getInstance(account, new BillBaseResult()).getStopTimes().removeTimes(account);
                    callBack.onDone(o);
                }

                @Override
                public void onError(Error error) {
                    callBack.onError(error);
                }
            });
        }
        // Polling is started on every path, a failed email jump included.
        BIAllStatusManager.getInstance().startPolling();
    }

    @Target("sdk-billimport_getAllStatus_1515401268160_1")
    public void getAllStatus(final Activity activity, Params params, final INeutronCallBack callBack) {
        // The callback is answered with the statuses collected now and kept for later status updates.
        BillImportSDKManager.getInstance().addStatusCallback(callBack);
    }

    /**
     * Numeric params go through Long.parseLong and Integer.parseInt, so a non-numeric bankId,
     * billDay, repayDay or simple_card_id throws NumberFormatException before anything opens. The
     * values id, limit and leftDebt stay strings, with defaults "0", "-1" and "-1".
     */
    @Target("sdk-billimport_openManualImport_1512985038208_1")
    public void openManualImport(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (activity == null) {
            return;
        }
        boolean isNeedApplyCard = "true".equals(params.get("is_need_applycard", "false"));
        String fullCardNum = params.get("fullCardNum", "");
        String bankName = params.get("bankName", "");
        String id = params.get("id", "0");
        long bankId = Long.parseLong(params.get("bankId", "0"));
        String cardHolder = params.get("cardHolder", "");
        int billDay = Integer.parseInt(params.get("billDay", "0"));
        int repayDay = Integer.parseInt(params.get("repayDay", "0"));
        String limit = params.get("limit", "-1");
        String leftDebt = params.get("leftDebt", "-1");
        String show_type = params.get("show_type", "");
        long simple_card_id = Long.parseLong(params.get("simple_card_id", "0"));
        final Intent intent = new Intent(activity,SmlManualCardDetailActivity.class);
        intent.putExtra("is_need_applycard", isNeedApplyCard);
        intent.putExtra("fullCardNum", fullCardNum);
        intent.putExtra("bankName", bankName);
        intent.putExtra("id", id);
        intent.putExtra("bankId", bankId);
        intent.putExtra("cardHolder", cardHolder);
        intent.putExtra("billDay", billDay);
        intent.putExtra("repayDay", repayDay);
        intent.putExtra("limit", limit);
        intent.putExtra("leftDebt", leftDebt);
        intent.putExtra("show_type", show_type);
        intent.putExtra("simple_card_id", simple_card_id);
        // Unlike openBillImportActivity, the login outcomes here answer the callback: "cancel"
        // gives IMPORT_CANCEL, malformed JSON gives IMPORT_FAILED, and errors are passed on. A
        // status other than "success" or "cancel" gets no answer.
        if (SDKManager.getInstance().getUserCenter().isLogin()){
            onActivityForManual(activity, intent, callBack);
        }else {
            checkLogin(activity, new INeutronCallBack() {
                @Override
                public void onDone(Object o) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) o);
                        if (jsonObject.optString("status").equals("success")) {
                            onActivityForManual(activity, intent, callBack);
                        } else if (jsonObject.optString("status").equals("cancel")) {
                            // 取消
                            callBack.onDone(new BillDoneEntity(BillDoneEntity.IMPORT_CANCEL).toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onDone(new BillDoneEntity(BillDoneEntity.IMPORT_FAILED).toString());
                    }
                }

                @Override
                public void onError(Error error) {
                    callBack.onError(error);
                }
            });
        }
    }

    /**
     * Starts the intent through RxActivityResult and turns the returned result code into a
     * BillDoneEntity string for the callback. RESULT_OK (-1) gives IMPORT_SUCCESS, 258 gives
     * DELETE_SUCCESS, and any other code, RESULT_CANCELED (0) included, gives IMPORT_CANCEL.
     * Completion and errors from the stream are ignored.
     */
    public void onActivityForManual(final Activity activity, final Intent intent, final INeutronCallBack callBack) {
        RxActivityResult.on(activity).startIntent(intent)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The Subscriber is raw and receives Object, so each item is cast to
                        // Result<Activity> before it is mapped.
                        handleResult((Result<Activity>) o);
                    }

                    public void handleResult(Result<Activity> result) {
                        if (result.resultCode() == Activity.RESULT_OK) {
                            callBack.onDone(new BillDoneEntity(BillDoneEntity.IMPORT_SUCCESS).toString());
                        } else if (result.resultCode() == 258){
                            callBack.onDone(new BillDoneEntity(BillDoneEntity.DELETE_SUCCESS).toString());
                        }else {
                            callBack.onDone(new BillDoneEntity(BillDoneEntity.IMPORT_CANCEL).toString());
                        }
                    }
                });
    }

    @Target("sdk-billimport_getCardCount_1505701083067_1")
    public void getCardCount(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (callBack != null) {
            // Answers synchronously with the number of bank cards that BillImportSDKManager cached.
            // Nothing is sent when callBack is null.
            callBack.onDone(LocalStorage.getInstance().getInt(BIConstants.LOCAL_STORE_CARD_COUNT, 0));
        }
    }

    /**
     * Answers true only when the stored card count is above zero; a missing count reads as 0 and
     * gives false. Nothing is sent when callBack is null.
     */
    @Target("sdk-billimport_isBindCard_1505701096771_1")
    public void isBindCard(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (callBack != null) {
            callBack.onDone(LocalStorage.getInstance().getInt(BIConstants.LOCAL_STORE_CARD_COUNT, 0) > 0);
        }
    }

    /**
     * Ignores params and callBack and opens the loan-creation route, so the callback is never
     * answered.
     */
    @Target("sdk-billimport_openBillImport_1510543588863_2")
    public void goToLoan(Activity activity, Params params, INeutronCallBack callBack) {
        NeutronManage.getInstance().openUrl(activity, "nt://sdk-debt-asset-manager/gotoCreateLoan");
    }

    /**
     * Opens the user login route bound to activity and hands it the given callback. The callers in
     * this class parse that callback's reply as a JSON string with a status field.
     */
    public void checkLogin(Activity activity,INeutronCallBack callBack) {
        IBundle authBundle = BundleFactory.getInstance().generateBundle("nt://sdk-user/login");
        authBundle.setActivity(activity);
        authBundle.setCallBack(callBack);
        NeutronManage.getInstance().openBundle(authBundle);
    }
}
