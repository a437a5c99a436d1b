/*
 * Opens module pages by URL through the link library and tells the caller whether a page was
 * started. The jump helpers call JumpLink.jump, treat a state of 1 as a started page and then play
 * the module's open transition. The result helpers distribute the URL and launch the returned
 * intent with startActivityForResult before playing the same transition. The action helpers call
 * ActionLink.perform and return nothing. checkMustSupportLinks logs the required URLs that
 * UrlDistributor has not registered.
 */
package com.lanrovan.sdk.bindcommon.config;

import android.app.Activity;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.link.EventResult;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.quick.ActionLink;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.link.result.IntentResultData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.sdk.bindcommon.BACSDK;

import java.util.ArrayList;
import java.util.List;

public class BACLink {
    /**
     * Returns -1 when distribution fails, 0 when it succeeds without IntentResultData, and 1 after
     * starting the intent. Example: a handler that returns IntentResultData, called with request
     * code 7, leads to startActivityForResult(intent, 7) and a result of 1.
     */
    public static int distributeForResult(Activity activity, String urls, Object object, int requestcode) {
        int result = -1;
        EventResult eventResult = UrlDistributor.distribute(activity, urls, object);
        if (eventResult.success) {
            result = 0;

            if (eventResult.data instanceof IntentResultData) {
                activity.startActivityForResult(((IntentResultData) eventResult.data).intent, requestcode);
                result = 1;
            }
        }
        return result;
    }

    public static boolean openLinkForResult(Activity activity, String urls, Object object, int requestcode) {
        int jumpState = BACLink.distributeForResult(activity, urls, object, requestcode);
        // Only 1 means an activity was started; 0 and -1 both return false and play no transition.
        if (jumpState == 1) {
            BACSDK.getActivityTransition().onOpen(activity);
            return true;
        } else
            return false;
    }

    /**
     * Passes no data, and the caller gets no result back.
     */
    public static void openLink(Activity activity, String urls) {
        openActionLink(activity, urls, null);
    }

    public static void openActionLink(Activity activity, String urls, Object object) {
        ActionLink.perform(activity, urls, object);
    }

    public static boolean openJumpLink(Activity activity, String urls, Object object) {
        // Only a state of 1 counts as a started page; any other value returns false and plays no
        // transition.
        int jumpState = JumpLink.jump(activity, urls, object);
        if (jumpState == 1) {
            BACSDK.getActivityTransition().onOpen(activity);
            return true;
        } else
            return false;
    }

    public static boolean openJumpLinkAndFinish(Activity activity, String urls, Object object) {
        int jumpState = JumpLink.jump(activity, urls, object);
        if (jumpState == 1) {
            // 当前页面结束掉
            activity.finish();
            // Runs after finish, and only when the jump started a page.
            BACSDK.getActivityTransition().onOpen(activity);
            return true;
        } else
            return false;
    }

    /**
     * Sent as an action, so no page change is reported back to the caller.
     */
    public static void openBindFinish(Activity activity) {
        openLink(activity, "action://bind_acc_finish");
    }

    public static boolean openVerifyPhone(Activity activity, TDVerifyPhoneData data) {
        return openJumpLink(activity, "lanrovan://verify_phone", data);
    }

    public static boolean openBindNbkBank(Activity activity, TDBindNbkBankData data) {
        return openJumpLink(activity, "lanrovan://bind_nbkbank", data);
    }

    /**
     * requestcode is handed unchanged to startActivityForResult, and onActivityResult receives
     * that same code.
     */
    public static boolean openBindNbkBankForResult(Activity activity, TDBindNbkBankData data, int requestcode) {
        return openLinkForResult(activity, "lanrovan://bind_nbkbank", data, requestcode);
    }

    public static boolean openLogin(Activity activity) {
        return openJumpLink(activity, "lanrovan://login", null);
    }

    public static boolean openBindTaoBao(Activity activity, TDBindTaoBaoData data) {
        return openJumpLink(activity, "lanrovan://bind_taobao", data);
    }

    public static boolean openBindTaoBaoForResult(Activity activity, TDBindTaoBaoData data, int requestcode) {
        return openLinkForResult(activity, "lanrovan://bind_taobao", data, requestcode);
    }

    public static boolean openFeedback(Activity activity) {
        return openJumpLink(activity, "lanrovan://feedback", null);
    }

    public static boolean openLocalPassword(Activity activity) {
        return openJumpLink(activity, "lanrovan://local_password", null);
    }

    public static boolean openSecurityStatement(Activity activity) {
        return openJumpLink(activity, "lanrovan://security_statement", null);
    }

    public static boolean openBindEmail(Activity activity) {
        return openJumpLink(activity, "lanrovan://bind_email", null);
    }

    /**
     * The only named opener that also finishes the current page when the jump succeeds.
     */
    public static boolean openAccount(Activity activity, Object data) {
        return openJumpLinkAndFinish(activity, "lanrovan://account", data);
    }

    /**
     * Only logs, and only when Log.enabled is true; the URL array is rebuilt on each call.
     */
    public static void checkMustSupportLinks() {
        final String[] mustSupportUrls = {
                "action://bind_taobao_acc_finish",
                "action://last_up_time",
                "action://add_broker_account",
                "lanrovan://bind_email",
                "lanrovan://bind_broker",
                "lanrovan://security_statement",
                "lanrovan://feedback",
                "lanrovan://verify_phone",
                "lanrovan://homepage",
                "lanrovan://account",
                "lanrovan://login",
        };

        List<String> unSupportedUrls = new ArrayList<String>();
        for (String supportedUrl : mustSupportUrls) {
            if (!UrlDistributor.isRegistered(supportedUrl))
                unSupportedUrls.add(supportedUrl);
        }

        if (unSupportedUrls.size() > 0 && Log.enabled) {
            Log.d("BACSDK", "BACSDK must Supported Link not registed:" + unSupportedUrls);
        }
    }
}
