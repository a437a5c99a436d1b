/*
 * Gives middleware a set of lifecycle hooks with pass-through defaults, so subclasses override
 * only what they need. Hooks taking Next call it at once to keep the chain moving. Hooks returning
 * boolean return false without calling stop, so a synchronous loop such as runUntilStop moves on
 * to the next middleware. Only beforeOnWebViewCreate comes from the implemented interface; the
 * rest are plain methods that callers must invoke on this type.
 */
package com.android.wacai.webview.middleware;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.ValueCallback;

import com.android.wacai.webview.WacJsResult;
import com.android.wacai.webview.WacSslErrorHandler;
import com.android.wacai.webview.WacWebViewContext;

public abstract class LifeCycleMiddleWareEx implements IOnBeforeWebViewCreate {

    @Override
    public void beforeOnWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        next.next();
    }

    public void onProgressChanged(WacWebViewContext context, int newProgress, Stop stop, Next next) {
        next.next();
    }

    public void onPageStarted(WacWebViewContext context, String url, Stop stop, Next next) {
        next.next();
    }

    /**
     * The three JS dialog hooks take no Next; returning false leaves the WacJsResult unanswered by
     * this middleware.
     */
    public boolean onJsAlert(WacWebViewContext context, String url, String message, WacJsResult result, Stop stop) {
        return false;
    }

    public boolean onJsConfirm(WacWebViewContext context, String url, String message, WacJsResult result, Stop stop) {
        return false;
    }

    public boolean onJsPrompt(WacWebViewContext context, String url, String message, String defaultValue, WacJsResult result, Stop stop) {
        return false;
    }

    public void onActivityResult(WacWebViewContext context, int requestCode, int resultCode, Intent data, Stop stop, Next next) {
        next.next();
    }

    public void onReceivedTitle(WacWebViewContext context, final String title, Stop stop, Next next) {
        next.next();
    }

    public boolean onReceivedSslError(WacWebViewContext context, WacSslErrorHandler handler, SslError error, Stop stop) {
        return false;
    }

    public void onFileChooser(WacWebViewContext context, ValueCallback<Uri> uploadMsg, Stop stop, Next next) {
        next.next();
    }


}
