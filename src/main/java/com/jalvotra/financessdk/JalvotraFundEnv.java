/*
 * Holds the SDK's process-wide state in static fields: the context, flags, the main site and four
 * wrappers through which the host plugs in its callbacks. It also builds the URLs of the web pages
 * (main site + path + parameters) and creates the SDK's fragments. initialize() must run before
 * getContext(), which checks it. The wrapper objects are created at class load and are never
 * replaced, so their getters never return null. register... only swaps the target inside the
 * wrapper.
 */
package com.jalvotra.financessdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalvotra.financessdk.app.fragment.FinanceFragment;
import com.jalvotra.financessdk.app.fragment.OtherFinanceFragment;
import com.jalvotra.financessdk.app.fragment.RecommendFragment;
import com.jalvotra.financessdk.app.fragment.SdkAssetsFragment;
import com.jalvotra.financessdk.open.ActionRecord;
import com.jalvotra.financessdk.open.AppInfoExtract;
import com.jalvotra.financessdk.open.FinanceCallback;
import com.jalvotra.financessdk.open.UserToast;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;
import com.lanrovan.android.pushsdk.utils.Preconditions;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.jalvotra.financessdk.wrap.ActionRecordWrap;
import com.jalvotra.financessdk.wrap.AppInfoExtractWrap;
import com.jalvotra.financessdk.wrap.FinanceCallbackWrap;
import com.jalvotra.financessdk.wrap.UserToastWrap;

/**
 * sdk上下文
 * 
 *
 */
public class JalvotraFundEnv {

    /**
     * Only set by initialize(). getContext() refuses to return it before then.
     */
    private static Context context;
    
    private static boolean debug = false;
    
    private static boolean hasOpenGesturePassword = false;
    
    private static boolean loginSuccessfully = false;
    
    /**
     * Fixed at RED. There is no setter among the members shown.
     */
    private static TitleTheme titleTheme = TitleTheme.RED;

    private static boolean financeActivityHasBack = false;

    /* sdk事件记录 */
    private static final ActionRecordWrap actionRecordWrap = new ActionRecordWrap();
    /*提示信息*/
    private static final UserToastWrap userToastWrap = new UserToastWrap();
    /*框去获取一些应用信息*/
    private static final AppInfoExtractWrap appInfoExtractWrap = new AppInfoExtractWrap();
    /*财迷页面URL及回调*/
    private static final FinanceCallbackWrap financeCallbackWrap = new FinanceCallbackWrap();

    /*sdk是否初始化成功*/
    private static boolean initialized = false;
    
    /**
     * This default applies until setMainSite replaces it. Every page URL below starts with the
     * current value.
     */
    private static String mainSite = "https://8.lanrovan.com";

    /**
     * There is no setter, so this value is fixed.
     */
    private static String fundSite = "https://fund.lanrovan.com";
    
    public static boolean isFinanceActivityHasBack() {
        return financeActivityHasBack;
    }

    public static void setFinanceActivityHasBack(boolean financeActivityHasBack) {
        JalvotraFundEnv.financeActivityHasBack = financeActivityHasBack;
    }

    /**
     * StrongUtils.checkState is given the initialized flag, so calling this before initialize()
     * fails there instead of returning null.
     */
    public static Context getContext() {
        checkInitialized();
        return context;
    }

    public static void setDebug(boolean debug) {
        JalvotraFundEnv.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setHasOpenGesturePassword(boolean hasOpenGesturePassword) {
        JalvotraFundEnv.hasOpenGesturePassword = hasOpenGesturePassword;
    }

    public static boolean isHasOpenGesturePassword() {
        return hasOpenGesturePassword;
    }

    public static void setLoginSuccessfully(boolean loginSuccessfully) {
        JalvotraFundEnv.loginSuccessfully = loginSuccessfully;
    }

    public static boolean isLoginSuccessfully() {
        return loginSuccessfully;
    }

    /**
     * 通过接口设置主站点，理财相关的链接都是这个站点的
     */
    public static void setMainSite(String mainSite) {
        JalvotraFundEnv.mainSite = mainSite;
    }

    public static String getMainSite() {
        return mainSite;
    }

    /**
     * Stores the context as passed. JalvotraFundInitializer hands in the caller's context, not the
     * application context.
     */
    public static synchronized void initialize(Context context) {
        JalvotraFundEnv.context = context;
        initialized = true;
    }
    
    /** 初始化sdk全局配置 */
    public static synchronized void initGlobalConfig(Context context) {
        if (context != null) {
            SDKGlobalConfig.init(context);
            clearPositionCache();
        }
    }

    /**
     * Removes the cached position and trade lists under their storage keys.
     */
    private static void clearPositionCache() {
        MsgPackStorageUtils.remove("positionList");
        MsgPackStorageUtils.remove("tradesListInfo");
    }

    public static synchronized void registerActionRecord(ActionRecord actionRecord) {
        actionRecordWrap.setTarget(actionRecord);
    }
    
    public static synchronized void registerUserToast(UserToast userToast) {
        userToastWrap.setTarget(userToast);
    }
    
    public static synchronized void registerAppInfoExtract(AppInfoExtract appInfoExtract) {
        appInfoExtractWrap.setAppInfoExtract(appInfoExtract);
    }
    
    public static synchronized void registerFinanceCallback(FinanceCallback financeCallback) {
        financeCallbackWrap.setCallback(financeCallback);
    }

    public static synchronized ActionRecord getActionRecord() {
        return actionRecordWrap;
    }
    
    public static synchronized UserToast getUserToast() {
        return userToastWrap;
    }
    
    public static synchronized FinanceCallbackWrap getFinanceCallbackWrap() {
        return financeCallbackWrap;
    }

    public static synchronized AppInfoExtractWrap getAppInfoExtractWrap() {
        return appInfoExtractWrap;
    }

    private static void checkInitialized() {
        StrongUtils.checkState(initialized, "Finance SDK must Initializer");
    }

    public static Fragment newRecommendFragment() {
        return new RecommendFragment();
    }

    public static Fragment newSdkAssetsFragment() {
    	return new SdkAssetsFragment();
	}

    public static Fragment newOtherFinanceFragment() {
        return new OtherFinanceFragment();
    }

	public static Fragment newFinanceFragment() {
        return newFinanceFragmentWithIndex(0);
    }

    /**
     * The index is passed to FinanceFragment in its arguments under "index". newFinanceFragment
     * uses 0.
     */
    public static Fragment newFinanceFragmentWithIndex(int index) {
        FinanceFragment financeFragment = new FinanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        financeFragment.setArguments(bundle);
        return financeFragment;
    }

    public static void openPasswordPage(Activity activity) {
        // The base ends with "?", so the parameters follow directly. The result is mainSite +
        // "/m/wacpay/pwd/index.htm?" + the back_url parameter + "&app&lanrovanClientNav=0&" + the
        // common parameters. "app" is a bare flag with no value.
        String url = getMainSite() + "/m/wacpay/pwd/index.htm?";
        String param = GlobalHelper.buildParam("back_url", "lanrovan://close") + "&app" + "&lanrovanClientNav=0&" + GlobalHelper.getCommonParams();
        url = url + param;
        FinanceWebViewSDK.start(activity, url);
    }

    public static void openBalancePage(Activity activity) {
        String baseUrl = getMainSite() + "/m/wacpay/balance/balance.htm";
        String backUrl = GlobalHelper.buildParam("back_url", "lanrovan://close");
        String param = backUrl + "&lanrovanClientNav=0&" + GlobalHelper.getCommonParams();
        // The format puts the "?" between the path and the parameters, giving mainSite +
        // "/m/wacpay/balance/balance.htm?" + back_url + "&lanrovanClientNav=0&" + the common
        // parameters.
        String url = String.format("%s?%s", baseUrl, param);

        FinanceWebViewSDK.start(activity, url);

    }

    public static void openShengXiBaoPage(Activity activity) {
        // The base already holds the login flags and ends with "&", so the back_url parameter can
        // be appended directly.
        String url = getMainSite() + "/m/wacpay/sxb/index.htm?" + "needLogin&need_login=1&";
        String param = GlobalHelper.buildParam("back_url", "lanrovan://close") + "&lanrovanClientNav=0&" + GlobalHelper.getCommonParams();
        url = url + param;
        FinanceWebViewSDK.start(activity, url);
    }

    public static void openHoldingPage(Activity activity) {
        String url = getMainSite() + "/m/wacpay/hqb/holding/index.htm?" + "needLogin&need_login=1&";
        String param = GlobalHelper.buildParam("back_url", "lanrovan://close") + "&lanrovanClientNav=0&" + GlobalHelper.getCommonParams();
        url = url + param;
        FinanceWebViewSDK.start(activity, url);
    }

    /**
     * Fails at once on a null activity, before a URL is built.
     */
    public static void openAccountPage(Activity activity) {
        Preconditions.checkNotNull(activity, "activity must not be null");
        FinanceWebViewSDK.start(activity, getMainSite() + buildAccountPath());
    }

    private static String buildAccountPath() {
        return "/m/wacpay/account/index.htm?needlogin&need_login=1" + buildUrlParam("back_url", "lanrovan://close")
                + buildUrlParam("return_url", "lanrovan://close");
    }

    /**
     * Returns "&key=value", or "" when the key or value is null or empty. For example,
     * ("back_url", "x") gives "&back_url=x" and ("back_url", "") gives "". The value is used as
     * its toString() without encoding.
     */
    private static String buildUrlParam(String key, Object value) {
        String params = "";

        if (value != null && key != null) {
            String valueStr = value.toString();
            if (StrUtils.isEmpty(key) || StrUtils.isEmpty(valueStr)) {
                return params;
            }

            params = "&" + key + "=" + valueStr;
        }

        return params;
    }

	public static String getFundSite() {
		return fundSite;
	}

	public static TitleTheme getTitleTheme() {
		return titleTheme;
	}

	/**
	 * The finance home's left tab: the product shelf.
	 */
	public static Fragment getLeftTabFragment() {
		return newOtherFinanceFragment();
	}

	/**
	 * The finance home's right tab, for a logged-in user: the user's assets.
	 */
	public static Fragment getRightTabFragment() {
		return newSdkAssetsFragment();
	}
}
