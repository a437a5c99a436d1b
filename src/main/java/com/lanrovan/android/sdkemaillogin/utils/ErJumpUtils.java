/*
 * Routes the email-login flows: it opens the email list, add-mail and parse screens, or a web view
 * for hosts marked for web login, and reports each outcome to an ErEmailRefreshImp listener. Each
 * launch first stores the caller's listener in the ErRefreshObserver singleton. A later launch
 * replaces any listener still held there, and the result handlers below read it back, call
 * onSuccess or onCancel, and then set it to null. Host lists are JSON strings from
 * ErDataSaveUtils, parsed with Gson on every call. tryLoginEmail moves a per-email status in
 * ErStatusManager's warehouse, and resetEmailStatus removes that status.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.android.wacai.webview.WebViewSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.ErRefreshObserver;
import com.lanrovan.android.sdkemaillogin.activity.ErEmailListActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErNewMailAddActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErPraseActivity;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.data.ErEmailRefreshCancelType;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.warehouse.ErCheckEmailUtil;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action2;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class ErJumpUtils {

    /**
     * Shared by every email. tryLoginEmail opens the web-login fragment only while this is below
     * 5, adding one each time. From the sixth web-login attempt on, it sets status 885 instead.
     */
    public static int retryCount = 0;

    public static String jumpFlag;

    //设置跳转标记
    public static void setJumpFlag(String jump) {
        jumpFlag = jump;
    }

    //邮箱列表
    public static void startEmailList(Activity context, String emailType, ErEmailRefreshImp loginListener) {
        Intent intent = new Intent(context, ErEmailListActivity.class);
        intent.putExtra("emailType", emailType);

        startActivityWithListener(context, intent, loginListener);
    }

    //找支持网页登录相关数据
    public static ErWebEmail findWebLoginEmail(String email) {
        ErWebEmail useWebEmail = null;
        try {
            Gson gson = new Gson();

            String json = ErDataSaveUtils.get("web_email_list", "");
            ArrayList<ErWebEmail> listSupportEmail = gson.fromJson(json, new TypeToken<ArrayList<ErWebEmail>>() {
            }.getType());
            for (int i = 0; i < listSupportEmail.size(); i++) {
                if (email.contains(listSupportEmail.get(i).getHost()) && listSupportEmail.get(i).getUseWebLogin() == 1) {
                    useWebEmail = listSupportEmail.get(i);
                    return useWebEmail;
                }
            }
            return null;
        } catch (NullPointerException e) {
            return useWebEmail;
        }
    }

    //登录邮箱，若为网页登录，直接跳转网页登录页
    public static void loginEmail(final Activity context, String email, ErEmailRefreshImp loginListener) {
        // The listener is stored before either branch runs so that the web view or activity result
        // handlers can fetch and clear it.
        ErRefreshObserver.getInstance().setListener(loginListener);
        String emailAccount = "";
        try {
            Gson gson = new Gson();
            // This reads a second list, "web_email_list_1", of ErSupportEmail entries. The loop
            // keeps the account of the last entry whose mail suffix text contains the whole email
            // string. Any exception, including a missing list, leaves the account as "".
            String json = ErDataSaveUtils.get("web_email_list_1", "");
            ArrayList<ErSupportEmail> listSupportEmail = gson.fromJson(json, new TypeToken<ArrayList<ErSupportEmail>>() {
            }.getType());

            for (int i = 0; i < listSupportEmail.size(); i++) {
                if (listSupportEmail.get(i).getMailSuffix().contains(email)) {
                    emailAccount = listSupportEmail.get(i).getMailAccount();
                }
            }
        } catch (Exception e) {
        }
        // The web branch runs when a web-login host matches the email; otherwise the add-mail
        // screen is opened instead.
        if (findWebLoginEmail(email) != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // A matched account is saved together with a fixed password string; with no match,
                // both fields are empty. The JSON is written to "WEB_TEMP_OTHER_PWD" before the
                // web view opens.
                if (!StrUtils.isEmpty(emailAccount)) {
                    jsonObject.put("account", emailAccount);
                    jsonObject.put("pwd", "wswcxykgj");
                } else {
                    jsonObject.put("account", "");
                    jsonObject.put("pwd", "");
                }
            } catch (JSONException e) {
            }

            ErDataSaveUtils.save("WEB_TEMP_OTHER_PWD", jsonObject.toString());

            String mUrl;
            // A URL that already contains "?" only gets "&..." added, e.g. "login?" gives
            // "login?&is_web_email_login=...". Any other URL gets "?&..." added.
            if (findWebLoginEmail(email) != null && findWebLoginEmail(email).getLoginUrl().contains("?")) {
                // Besides the login URL, the query carries the matched host, the account (empty
                // when none matched) and is_not_login=true.
                mUrl = findWebLoginEmail(email).getLoginUrl() + "&is_web_email_login=" + findWebLoginEmail(email).getHost() + "&web_email=" + emailAccount + "&is_not_login=true";
            } else {
                mUrl = findWebLoginEmail(email).getLoginUrl() + "?&is_web_email_login=" + findWebLoginEmail(email).getHost() + "&web_email=" + emailAccount + "&is_not_login=true";
            }

            // The Action2 receives the web view's result code and bundle. Every branch that tells
            // the listener also clears it afterwards.
            WebViewSDK.openWebView(context, mUrl, new Action2<Integer, Bundle>() {
                @Override
                public void call(Integer resultCode, Bundle resultBundle) {
                    onWebLoginResult(resultCode, resultBundle);
                }

                public void onWebLoginResult(Integer resultCode, Bundle resultBundle) {
                    switch (resultCode) {
                        // On success, the string under ERJumpData.parseSucData in the returned
                        // bundle becomes the onSuccess argument.
                        case Activity.RESULT_OK:
                            ErEmailRefreshImp loginListener = ErRefreshObserver.getInstance().getListener();
                            if (loginListener != null) {
                                loginListener.onSuccess(resultBundle.getString(ERJumpData.parseSucData));
                                ErRefreshObserver.getInstance().setListener(null);
                            }
                            break;
                        // Result code 159 calls the SDK callback's openEBankImport with this
                        // activity and 0. It clears the listener without calling it.
                        case 159:
                            EmailRefreshSDK.getCallBack().openEBankImport(context, 0);
                            ErRefreshObserver.getInstance().setListener(null);
                            break;
                        // Any other code, RESULT_CANCELED included, reports cancelTypeThree.
                        default:
                            ErEmailRefreshImp loginListener2 = ErRefreshObserver.getInstance().getListener();
                            if (loginListener2 != null) {
                                loginListener2.onCancel(ErEmailRefreshCancelType.cancelTypeThree);
                                ErRefreshObserver.getInstance().setListener(null);
                            }
                            break;
                    }
                }
            });
        } else {
            // The non-web path opens the add-mail screen with is_from_list true and receives its
            // result as an RxActivityResult Result, which holds the resultCode and data.
            Intent intent = new Intent(context, ErNewMailAddActivity.class);
            intent.putExtra("is_from_list", true);

            Observable<Result<Activity>> observable = RxActivityResult.on(context).startIntent(intent);
            Subscriber<Result<Activity>> subscriber = new Subscriber<Result<Activity>>() {
                @Override
                public void onCompleted() {

                }

                // Errors and completion produce no callback; only onNext reports to the listener.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Result<Activity> activityResult) {
                    onActivityLoginResult(activityResult);
                }

                public void onActivityLoginResult(Result<Activity> activityResult) {
                    switch (activityResult.resultCode()) {
                        case Activity.RESULT_OK:
                            ErEmailRefreshImp loginListener = ErRefreshObserver.getInstance().getListener();
                            if (loginListener != null) {
                                // data() is read only in the RESULT_OK case; the success payload
                                // is its string extra under ERJumpData.parseSucData.
                                loginListener.onSuccess(activityResult.data().getStringExtra(ERJumpData.parseSucData));
                                ErRefreshObserver.getInstance().setListener(null);
                            }
                            break;
                        default:
                            ErEmailRefreshImp loginListener2 = ErRefreshObserver.getInstance().getListener();
                            if (loginListener2 != null) {
                                loginListener2.onCancel(ErEmailRefreshCancelType.cancelTypeThree);
                                ErRefreshObserver.getInstance().setListener(null);
                            }
                            break;
                    }
                }
            };
            // The handler above receives the screen's result through this subscription.
            observable.subscribe(subscriber);
        }
    }

    //新增邮箱
    public static void startNewMailAdd(Activity context, String emailName,
                                       String psw, String captcha, boolean isNeedBinding, boolean isShowBinding, ErEmailRefreshImp loginListener) {
        // Name, password and captcha arguments that StrUtils.isEmpty reports as empty are sent as
        // "".
        Intent intent = new Intent(context, ErNewMailAddActivity.class);
        intent.putExtra("email_name", StrUtils.isEmpty(emailName) ? "" : emailName);
        intent.putExtra("is_need_ebank", isNeedBinding);
        intent.putExtra("psw_name", StrUtils.isEmpty(psw) ? "" : psw);
        intent.putExtra("captcha_name", StrUtils.isEmpty(captcha) ? "" : captcha);
        intent.putExtra("is_show_ebank", isShowBinding);

        //是否输入密码去解析
        if (!StrUtils.isEmpty(psw) && !StrUtils.isEmpty(emailName)) {
            try {
                if (StrUtils.equals(psw, "wswcxykgj") && !isEmailBound(emailName)) {
                    intent.putExtra("psw_name", "");
                    intent.putExtra("email_name", "");
                    intent.putExtra("need_bind", false);
                } else {
                    intent.putExtra("need_bind", true);
                }
            } catch (NullPointerException e) {
                intent.putExtra("psw_name", "");
                intent.putExtra("email_name", "");
                intent.putExtra("need_bind", false);
            }
        }

        startActivityWithListener(context, intent, loginListener);
    }

    //新增邮箱自动刷新
    public static void startNewMailAddAuto(Context context, String emailName,
                                           String psw, String captcha) {
        // The intent is built and started from SDKManager's context rather than the caller's.
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an Activity.
        // AUTO_REFRESH true marks this launch, and no listener is registered on this path.
        Intent intent = new Intent(SDKManager.getInstance().getContext(), ErNewMailAddActivity.class);
        intent.putExtra("email_name", StrUtils.isEmpty(emailName) ? "" : emailName);
        intent.putExtra("psw_name", StrUtils.isEmpty(psw) ? "" : psw);
        intent.putExtra("captcha_name", StrUtils.isEmpty(captcha) ? "" : captcha);
        intent.putExtra("AUTO_REFRESH", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SDKManager.getInstance().getContext()
                .startActivity(intent);
    }

    //去解析
    public static void startParse(Activity context, String tid, String emailName, ErEmailRefreshImp loginListener) {
        Intent intent = new Intent(context, ErPraseActivity.class);
        intent.putExtra("key_account", emailName);
        intent.putExtra("key_tid", tid);
        intent.putExtra(ErKey.directParseFlag, true);
        startActivityWithListener(context, intent, loginListener);
    }

    //设置监听
    public static void startActivityWithListener(Activity context, Intent intent, ErEmailRefreshImp loginListener) {
        // This overwrites any listener ErRefreshObserver already holds, then starts the screen
        // with a plain startActivity. No activity result returns to this class, so the outcome can
        // only reach the listener through that singleton.
        ErRefreshObserver.getInstance().setListener(loginListener);
        context.startActivity(intent);

    }

    //该邮箱是否绑定过
    public static boolean isEmailBound(String mEmail) {
        // The email is compared exactly, with StrUtils.equals, against each ErEmail from
        // getBoundEmails. A null list throws NullPointerException, which the catch turns into
        // false.
        boolean isEmailBound = false;
        try {
            ArrayList<ErEmail> listBoundEmail = ErEmailRefreshUtils.getBoundEmails();

            for (ErEmail mEmailInfo : listBoundEmail) {
                if (StrUtils.equals(mEmailInfo.getEmail(), mEmail)) {
                    isEmailBound = true;
                    break;
                }
            }
            return isEmailBound;
        } catch (NullPointerException e) {
            return isEmailBound;
        }
    }

    /**
     * 尝试登录邮箱
     *
     * @param containFragmentActivity activity
     * @param email                   邮箱账号
     * @param containerId             容器id
     */
    public static boolean tryLoginEmail(FragmentActivity containFragmentActivity, String email, int containerId) {
        // Returns true only when the web-login fragment is shown or checkEmailAccount is started.
        // Every other path returns false.
        boolean isWillOpenDialog = false;
        if (!StrUtils.isEmpty(email)) {
            ErCheckEmailUtil checkEmailUtil = new ErCheckEmailUtil(email);
            // Only an email whose warehouse status is 880 or 0 goes further; any other status
            // returns false with nothing changed. It is moved to 881 before the checks.
            if (ErStatusManager.getInstance().getWarehouse().getStatus(email) == 880 || ErStatusManager.getInstance().getWarehouse().getStatus(email) == 0) {//可以登录
                ErStatusManager.getInstance().getWarehouse().updateStatus(email, 881);
                //校验是不是补充
                if (checkEmailUtil.hasSyncTime()) {
                    ErStatusManager.getInstance().getWarehouse().updateStatus(email, 888);
                    ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, "登录已完成");
                } else {//校验邮箱账号底层保存的账号密码
                    // With saved credentials, the status becomes 882 and the message is cleared.
                    // Web-login hosts then show the login fragment in containerId, subject to
                    // retryCount; other hosts run checkEmailAccount.
                    if (checkEmailUtil.hasSavedCredentials()) {
                        ErStatusManager.getInstance().getWarehouse().updateStatus(email, 882);
                        ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, "");
                        if (ErMailTypeUtil.getWebEmailByMail(email) != null) {//网页登录
                            if (retryCount < 5) {
                                retryCount++;
                                checkEmailUtil.showLoginFragment(containFragmentActivity, ErMailTypeUtil.getWebEmailByMail(email), containerId);
                                isWillOpenDialog = true;
                            } else {
                                ErStatusManager.getInstance().getWarehouse().updateStatus(email, 885);
                                ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, "登录出错，请重新登录");
                            }
                        } else {
                            checkEmailUtil.checkEmailAccount();
                            isWillOpenDialog = true;
                        }
                    } else {//没有查询到底层保存的账号、密码，需要用户输入
                        // Without saved credentials, the status becomes 889 with a log-in-again
                        // message, and false is returned.
                        ErStatusManager.getInstance().getWarehouse().updateStatus(email, 889);
                        ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, "登录出错，请重新登录");
                    }
                }
            }
        }
        return isWillOpenDialog;
    }

    /**
     * Drops the email's status entry from the warehouse; an empty email is ignored.
     */
    public static void resetEmailStatus(String email) {
        if (!StrUtils.isEmpty(email)) {
            ErStatusManager.getInstance().getWarehouse().removeStatus(email);
        }
    }
}
