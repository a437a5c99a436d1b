/*
 * Drives a gesture-password prompt from web view active and inactive events, and only when the SDK
 * platform equals 41. Going inactive while the app is in the background records a timestamp and
 * arms a one-shot check. On the next activation, an absence longer than a minute clears the login
 * flag. Whenever the user is not logged in and a gesture password is enabled, the host callback
 * opens the gesture screen. Both static fields are shared by every instance, so each web view sees
 * the same background time.
 */
package com.jalvotra.financessdk.app.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewActive;
import com.android.wacai.webview.middleware.IOnWebViewDeActive;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.utils.PackageUtil;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 触发页面需要手势密码的中间件
 */
public class FinanceGesturePasswordMiddleWare implements IOnWebViewActive, IOnWebViewDeActive {
    /**
     * Starts true, so the first activation runs the timeout test once; it is then cleared until
     * the next background transition re-arms it.
     */
    public static boolean needGestureCheck = true;
    /**
     * Zero means no background time is pending, which keeps the timeout test from firing on a
     * fresh start.
     */
    private static long lastBackgroundTime; //app上次在后台运行的时间点


    @Override
    public void onWebViewActive(WacWebViewContext ctx, Stop stop, Next next) {
        if (!isTargetScene(ctx)) {
            next.next();
            return;
        }

        if (needGestureCheck) {
            needGestureCheck = false;
            //单位毫秒
            final long backgroundTimeOut = 60 * 1000;
            // Example: backgrounded at T and reactivated at T+90000 ms gives 90000 > 60000, so the
            // stamp resets and login is marked unsuccessful; at T+30000 nothing changes. Math.abs
            // also covers a clock that moved backwards.
            if (lastBackgroundTime > 0 && Math.abs(lastBackgroundTime - System.currentTimeMillis()) > backgroundTimeOut) {
                lastBackgroundTime = 0;
                JalvotraFundEnv.setLoginSuccessfully(false);
            }
        }
        // This check runs on every activation, not only after a timeout, so a session that was
        // never logged in also triggers the prompt.
        if (!JalvotraFundEnv.isLoginSuccessfully() && JalvotraFundEnv.isHasOpenGesturePassword()) {
            JalvotraFundEnv.getFinanceCallbackWrap().onOpenGesturePassword(ctx.getWebView().getContext());
        }
        next.next();
    }

    @Override
    public void onWebViewDeActive(WacWebViewContext ctx, Stop stop, Next next) {
        if (!isTargetScene(ctx)) {
            next.next();
            return;
        }
        // Only a real move to the background arms the check; switching between screens while the
        // app stays in the foreground does not.
        if (!PackageUtil.isAppForeground(ctx.getWebView().getContext())) {
            needGestureCheck = true;
            lastBackgroundTime = System.currentTimeMillis();
        }

        next.next();
    }

    /**
     * The context argument is ignored; the result depends only on the global SDK platform value.
     */
    private boolean isTargetScene(WacWebViewContext ctx) {
        return SDKManager.getInstance().getPlatform() == 41;
    }
}
