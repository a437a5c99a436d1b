/*
 * Exposes BBS pages to a router: each public method is bound by its @Target string and gets the
 * calling Activity, a Params map and a callback that only reply uses. A method either launches a
 * page through BBSLaunchUtils, returns a Fragment or Intent for the caller to show, or, for
 * replies, starts an activity and reports its result through the callback. The grey variants first
 * switch BBSLibConfig into grey mode, a global flag that nothing here turns back off.
 */
package com.lanrovan.android.bbs.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabFragment;
import com.lanrovan.android.bbs.sdk.post.BBSPostActivity;
import com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabFragment;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

@Keep
public class BBSNeutronService {

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_homepage_1505094125289_1")
    public void openIndependentHomeTabPage(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        // This default survives only when showBackButton is not an integer: Integer.valueOf
        // throws, the catch swallows it and the page opens without a back icon, while the other
        // launchers fall back to true. For example, "1" or "-1" gives true, and "0", also the
        // fallback passed to params.get, gives false.
        boolean showBackIcon = false;
        try {
            Integer showBackButton = Integer.valueOf(params.get("showBackButton", "0"));
            showBackIcon = showBackButton != 0;
        } catch (Throwable nfe) {
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_INDEPENDENT_PAGE", showBackIcon);
        BBSLaunchUtils.openHomeTab(activity, bundle);
    }

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_homepage_1525244274940_2")
    public void openGreyIndependentHomeTabPage(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        // The global grey flag is set before the page is launched and stays set afterwards.
        BBSLibConfig.setGrey(true);

        boolean showBackIcon = true;
        try {
            Integer showBackButton = Integer.valueOf(params.get("showBackButton", "0"));
            showBackIcon = showBackButton != 0;
        } catch (Throwable nfe) {
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_INDEPENDENT_PAGE", showBackIcon);
        // The grey entry opens the tips-tab page rather than the home tab and marks it with
        // IS_GREY in addition to the global flag.
        bundle.putBoolean("IS_GREY", true);
        BBSLaunchUtils.openTipsTabWithBundle(activity, bundle);
    }

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_get-home-page_1527664217228_1")
    public Fragment getHomeTabPage(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        // A new fragment is returned on each call for the caller to attach; grey mode is left
        // untouched here.
        return BBSHomeTabFragment.newInstance();
    }

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_get-home-page_1527664799597_2")
    public Fragment getGreyHomePage(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        // Grey mode is switched on globally before the fragment is created, as the page launcher
        // above does.
        BBSLibConfig.setGrey(true);

        return BBSTipsTabFragment.newInstance(true);
    }

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_tips_1505095417444_1")
    public void openIndependentTipsTabPage(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        // Falls back to showing the back icon when showBackButton does not parse.
        boolean showBackIcon = true;
        try {
            Integer showBackButton = Integer.valueOf(params.get("showBackButton", "0"));
            showBackIcon = showBackButton != 0;
        } catch (Throwable nfe) {
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_INDEPENDENT_PAGE", showBackIcon);
        BBSLaunchUtils.openTipsTabWithBundle(activity, bundle);
    }

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_selfInfo_1505104939702_1")
    public void openIndependentUserHomeTabPage(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        // Same parsing rule as the tips tab: only the value 0 hides the back icon.
        boolean showBackIcon = true;
        try {
            Integer showBackButton = Integer.valueOf(params.get("showBackButton", "0"));
            showBackIcon = showBackButton != 0;
        } catch (Throwable nfe) {
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_INDEPENDENT_PAGE", showBackIcon);
        BBSLaunchUtils.openUserHomeWithBundle(activity, bundle);
    }

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_post_1487593353662_1")
    public Intent post(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        String groupName = params.get("groupName");
        String groupID = params.get("groupID");
        // The Intent is returned, not started, so the caller decides how to launch it; groupName
        // and groupID are passed through as read.
        return BBSPostActivity.newPostIntentWithTag(activity, groupName, groupID);
    }

    @SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
    @Target("sdk-bbs2_post-reply_1487596744367_1")
    public void reply(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        String id = params.get("id");
        String replyId = params.get("replyId");
        String userName = params.get("nickName");
        String sourceType = params.get("sourceType");
        Intent i = BBSPostActivity.newReplyToUserIntent(activity, id, replyId, userName);
        // RxActivityResult starts the intent and delivers the result asynchronously; the returned
        // subscription is not kept, hence the ResultOfMethodCallIgnored suppression.
        RxActivityResult
            .on(activity)
            .startIntent(i)
            .subscribe(result -> onReplyResult(callBack, result));
    }

    /**
     * With RESULT_OK the callback gets the JSON string {"code": 0} via onDone; any other result
     * code, a cancel included, yields an Error carrying a fixed "reply failed" message. With a
     * null callback the result is dropped.
     */
    private static void onReplyResult(INeutronCallBack callBack, Result activityResult) {
        if (callBack != null) {
            if (activityResult.resultCode() == Activity.RESULT_OK) {
                callBack.onDone("{\"code\": 0}");
            } else {
                callBack.onError(new Error("回复失败"));
            }
        }
    }

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_visit-history_1512562593628_1")
    public void openVisitHistory(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        BBSLaunchUtils.openVisitHistory(activity);
    }
}
