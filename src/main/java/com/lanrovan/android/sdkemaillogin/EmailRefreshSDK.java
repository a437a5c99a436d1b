/*
 * A static front for the mailbox import module. Settings live in static fields: style, host,
 * banner, title, jump URL, close flag, extend and the back-in-parse flag. The import screens read
 * these settings, and the launch methods pass work on to ErJumpUtils. The callback and
 * auto-refresh wrappers are final single instances, so getCallBack always returns the same object
 * and setCallBack only swaps its delegate. reset, also run by onListFinished, puts the per-launch
 * settings back to their defaults and clears the stored tid. removeEmailFragments removes matching
 * fragments by tag and then clears all statuses.
 */
package com.lanrovan.android.sdkemaillogin;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.autorefresh.ErAutoRefreshWrap;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshCallBackImp;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.bridge.ErShowSuccessImp;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErJumpUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErMailTypeUtil;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.android.sdkemaillogin.wrap.EmailRefreshBackWrap;
import com.lanrovan.sdk.billbase.BillBaseAllResult;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class EmailRefreshSDK {
    public static ErShowSuccessImp showSuccessImp;
    /**
     * Final, so callers may keep the returned reference: a later setCallBack changes what it
     * forwards to, not the object itself.
     */
    private static final EmailRefreshBackWrap callBack = new EmailRefreshBackWrap();
    private static final ErAutoRefreshWrap autoRefreshWrap = new ErAutoRefreshWrap();
    private static final String FORMAL_HOST = "https://credit.lanrovan.com/service";
    private static int style = 0;
    private static String bannerText;
    private static String bannerUrl;
    /**
     * Starts at FORMAL_HOST. setHost replaces it, and reset does not restore it.
     */
    private static String host = FORMAL_HOST;
    private static String importCloseFlag = "1";
    private static String title = "网银导入";
    private static String jumpUrl = "wacaicreditcardmanager://combineimport?need_bindcard=0";
    private static boolean showBackInParse = true;

    private static String extend = "";

    public static int getStyle() {
        return style;
    }

    public static void setStyle(int style) {
        EmailRefreshSDK.style = style;
    }

    public static String getHost() {
        return host;
    }

    public static void setHost(String host) {
        EmailRefreshSDK.host = host;
    }

    /**
     * This accessor and the two below synchronize on the EmailRefreshSDK class.
     */
    public static synchronized void setCallBack(ErEmailRefreshCallBackImp imp) {
        EmailRefreshSDK.callBack.setDelegate(imp);
    }

    public static synchronized ErEmailRefreshCallBackImp getCallBack() {
        return callBack;
    }

    public static synchronized ErAutoRefreshWrap getAutoRefreshWrap() {
        return autoRefreshWrap;
    }

    public static String getBannerText() {
        return bannerText;
    }

    public static void setBannerInfo(String bannerText, String bannerUrl) {
        EmailRefreshSDK.bannerText = bannerText;
        EmailRefreshSDK.bannerUrl = bannerUrl;
    }

    public static String getBannerUrl() {
        return bannerUrl;
    }

    /**
     * Reads the persisted "now_tid" value and returns the empty string when nothing is stored;
     * reset writes that empty string back.
     */
    public static String getNowTid() {
        return ErDataSaveUtils.get("now_tid", "");
    }

    /**
     * Only records tid as the jump flag in ErJumpUtils and starts nothing itself; reset sets the
     * flag back to "".
     */
    public static void jumpTo(String tid) {
        ErJumpUtils.setJumpFlag(tid);
    }

    public static void launchEmailRefresh(Activity activity, String tid, ErEmailRefreshImp imp) {
        ErJumpUtils.startEmailList(activity, tid, imp);
    }

    public static void launchWebRefresh(Activity activity, String extend, ErEmailRefreshImp imp) {
        ErJumpUtils.loginEmail(activity, extend, imp);
    }

    /**
     * Reads the cached list stored under "web_email_list_1". A parse exception or an empty value
     * falls back to a new empty list.
     */
    public static ArrayList<ErSupportEmail> getSupportEmails() {
        ArrayList<ErSupportEmail> emails;
        try {
            String supportEmails = ErDataSaveUtils.get("web_email_list_1", "");
            emails = new Gson().fromJson(supportEmails, new TypeToken<ArrayList<ErSupportEmail>>() {
            }.getType());
            if (emails == null) {
                emails = new ArrayList<>();
            }
        } catch (Exception e) {
            emails = new ArrayList<>();
        }
        return emails;
    }

    public static void launchEmailLogin(Activity activity, String tid, String extend, ErEmailRefreshImp imp) {
        ErJumpUtils.startParse(activity, tid, extend, imp);
    }

    //为"1"时，点击网银导入后关闭当前页面
    public static void setImportCloseFlag(String flag) {
        EmailRefreshSDK.importCloseFlag = flag;
    }

    public static void setTitle(String title) {
        EmailRefreshSDK.title = title;
    }

    public static void setJumpUrl(String url) {
        EmailRefreshSDK.jumpUrl = url;
    }

    /**
     * The literals here repeat the field initializers, so a changed default must be changed in
     * both places. Host, banner text and URL, and the callback delegate are not touched.
     */
    public static void reset() {
        setStyle(0);
        ErJumpUtils.setJumpFlag("");
        setExtend("");
        setImportCloseFlag("1");
        setShowBackInParse(true);
        setJumpUrl("wacaicreditcardmanager://combineimport?need_bindcard=0");
        setTitle("网银导入");
        ErDataSaveUtils.save("now_tid", "");
    }

    public static String getImportCloseFlag() {
        return importCloseFlag;
    }

    public static String getTitle() {
        return title;
    }

    public static String getJumpUrl() {
        return jumpUrl;
    }

    public static void setExtend(String extend) {
        EmailRefreshSDK.extend = extend;
    }

    public static String getExtend() {
        return EmailRefreshSDK.extend;
    }

    /**
     * Returns what ErJumpUtils.tryLoginEmail reports, always passing 0 as its third argument.
     */
    public static boolean tryJumpToEmail(FragmentActivity activity, String tid) {
        return ErJumpUtils.tryLoginEmail(activity, tid, 0);
    }

    public static void removeEmail(String account) {
        ErJumpUtils.resetEmailStatus(account);
    }

    /**
     * Reads statuses without clearing them, unlike removeEmailFragments.
     */
    public static BillBaseAllResult getImportResult() {
        return ErStatusManager.getInstance().collectStatusResults();
    }

    public static void removeEmailFragments(FragmentActivity activity) {
        BillBaseAllResult result = ErStatusManager.getInstance().collectStatusResults();
        Iterator<String> it = result.keys();
        while (it.hasNext()) {
            String key = it.next();
            try {
                // Each value is a BillBaseResult, read back as BillBaseAllResult reads it. A failed
                // read only skips that entry, because the catch sits inside the loop.
                JSONObject jsonObject = result.getResult(key);
                int status = jsonObject.optInt("status");
                if (status == 882 && key.contains("@") && ErMailTypeUtil.getWebEmailByMail(key) != null) {
                    FragmentManager manager = activity.getSupportFragmentManager();
                    Fragment fragment = manager.findFragmentByTag("tag_email_" + key);
                    if (fragment != null) {
                        // commitAllowingStateLoss lets the removal go through even after the
                        // activity saved its state, where commit would throw
                        // IllegalStateException.
                        manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                    }
                }
            } catch (Exception e) {
            }
        }
        // Runs after the loop has walked every key, and runs even when every entry failed; the
        // retry count is zeroed with it.
        ErStatusManager.getInstance().clearStatuses();
        ErJumpUtils.retryCount = 0;
    }

    public static boolean isShowBackInParse() {
        return showBackInParse;
    }

    public static void setShowBackInParse(boolean showBackInParse) {
        EmailRefreshSDK.showBackInParse = showBackInParse;
    }

    /**
     * The bound-mailbox list has closed: the settings of that launch are put back.
     */
    public static void onListFinished() {
        reset();
    }
}
