package com.android.wacai.webview;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.ValueCallback;

import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.IOnBeforeWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewActive;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewDeActive;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.LifeCycleMiddleWareEx;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.lib.common.assist.Log;

import rx.Observable;

/**
 * Routes each web view lifecycle event through the middleware chain. Each middleware that
 * implements the matching hook handles the event; every other middleware is skipped.
 */
public class LifeCycleDispatcher {
    private static final String TAG = "LifeCycleDispatcher";

    /**
     * Returns the chain as an Observable rather than running it, so nothing happens until the
     * caller subscribes.
     */
    public static Observable dispatchBeforeWebViewCreate(WacWebViewContext context) {
        return MiddlewareManager.getInstance()
                .createObservable(context, LifeCycleDispatcher::runBeforeWebViewCreate);
    }

    static Object runBeforeWebViewCreate(IMiddleWare lifeCycleMiddleware, WacWebViewContext context, Stop stop, Next next) {
        if (lifeCycleMiddleware instanceof IOnBeforeWebViewCreate) {
            ((IOnBeforeWebViewCreate) lifeCycleMiddleware).beforeOnWebViewCreate(context, stop, next);
        } else {
            // Passing the event on here keeps a middleware without this hook from holding up the
            // chain.
            next.next();
        }
        return null;
    }

    public static Observable dispatchWebViewCreate(WacWebViewContext context) {
        // The Log.enabled guards keep the string concatenation and formatting out of non-debug runs.
        if (Log.enabled) {
            Log.debug(TAG, "onWebViewCreate:" + context);
        }
        // The lambda hands the dispatched context to the hook, not the webViewContext the chain
        // passes in.
        return MiddlewareManager.getInstance().createObservable(context,
                (middleware, webViewContext, stop, next) -> runWebViewCreate(context, middleware, webViewContext, stop, next));
    }

    private static Object runWebViewCreate(WacWebViewContext dispatchedContext, IMiddleWare lifeCycleMiddleware, WacWebViewContext context, Stop stop, Next next) {
        if (lifeCycleMiddleware instanceof IOnWebViewCreate) {
            if (Log.enabled) {
                Log.debug(TAG, String.format("run onWebViewCreate in %s", lifeCycleMiddleware.getClass().getName()));
            }
            ((IOnWebViewCreate) lifeCycleMiddleware).onWebViewCreate(dispatchedContext, stop, next);
        } else {
            next.next();
        }
        return null;
    }

    public static void dispatchActive(WacWebViewContext context) {
        if (Log.enabled) {
            Log.debug(TAG, "onActive");
        }
        // Events for a destroyed web view are dropped without reaching any middleware.
        if (!context.getWebView().isDestroyed()) {
            MiddlewareManager.getInstance().execute(context,
                    (middleware, webViewContext, stop, next) -> runActive(context, middleware, webViewContext, stop, next));
        }
    }

    private static Object runActive(WacWebViewContext dispatchedContext, IMiddleWare lifeCycleMiddleware, WacWebViewContext context, Stop stop, Next next) {
        if (lifeCycleMiddleware instanceof IOnWebViewActive) {
            if (Log.enabled) {
                Log.debug(TAG, String.format("run onActive in %s ", lifeCycleMiddleware.getClass().getName()));
            }
            ((IOnWebViewActive) lifeCycleMiddleware).onWebViewActive(dispatchedContext, stop, next);
        } else {
            next.next();
        }

        return null;
    }

    public static boolean dispatchUrlLoad(WacWebViewContext context, String url) {
        if (Log.enabled) {
            Log.debug(TAG, "onUrlLoad:" + url);
        }
        // A destroyed web view reports true without asking any middleware.
        if (context.getWebView().isDestroyed()) {
            return true;
        }
        // The result is unboxed, so a null from runUntilStop would throw NullPointerException.
        return (boolean) MiddlewareManager.getInstance().runUntilStop(
                (middleware, stop) -> runUrlLoad(context, url, middleware, stop));
    }

    /**
     * A middleware without the url-load hook contributes false.
     */
    private static Boolean runUrlLoad(WacWebViewContext context, String url, IMiddleWare lifeCycleMiddleware, Stop stop) {
        boolean value = false;
        if (lifeCycleMiddleware instanceof IOnWebViewUrlLoad) {
            value = ((IOnWebViewUrlLoad) lifeCycleMiddleware).onUrlLoad(context, url, stop);
            if (Log.enabled) {
                Log.debug(TAG, String.format("run onUrlLoad in %s with value %s", lifeCycleMiddleware.getClass().getName(), value));
            }
        }
        return value;
    }

    public static void dispatchPageFinished(WacWebViewContext context, String url, WebError error) {
        if (Log.enabled) {
            Log.debug(TAG, "onPageFinished:" + url);
            if (error != null) {
                Log.debug(TAG, "WebError:" + error.getDescription());
            }
        }
        // The error is captured from the dispatch call, and the chain's own context is passed to
        // the hook.
        if (!context.getWebView().isDestroyed()) {
            MiddlewareManager.getInstance().execute(
                    context, (middleware, webViewContext, stop, next) -> runPageFinished(error, middleware, webViewContext, stop, next));
        }
    }

    private static Object runPageFinished(WebError error, IMiddleWare lifeCycleMiddleware, WacWebViewContext context, Stop stop, Next next) {
        if (lifeCycleMiddleware instanceof IOnWebViewPageFinish) {
            if (Log.enabled) {
                Log.debug(TAG, String.format("run onPageFinished in %s ", lifeCycleMiddleware.getClass().getName()));
            }
            ((IOnWebViewPageFinish) lifeCycleMiddleware).onPageFinished(context, error, stop, next);
        } else {
            next.next();
        }
        return null;
    }

    public static void dispatchDeActive(WacWebViewContext context) {
        if (Log.enabled) {
            Log.debug(TAG, "onDeActive");
        }
        if (!context.getWebView().isDestroyed()) {
            // Unlike most dispatchers, the chain's own context reaches the hook, because
            // runDeActive is passed directly.
            MiddlewareManager.getInstance().execute(context, LifeCycleDispatcher::runDeActive);
        }
    }

    static Object runDeActive(IMiddleWare lifeCycleMiddleware, WacWebViewContext context, Stop stop, Next next) {
        if (lifeCycleMiddleware instanceof IOnWebViewDeActive) {
            if (Log.enabled) {
                Log.debug(TAG, String.format("run onDeActive in %s ", lifeCycleMiddleware.getClass().getName()));
            }
            ((IOnWebViewDeActive) lifeCycleMiddleware).onWebViewDeActive(context, stop, next);
        } else {
            next.next();
        }
        return null;
    }

    /**
     * No destroyed check here, so destroy hooks run even when the web view already reports
     * destroyed.
     */
    public static void dispatchWebViewDestroyed(WacWebViewContext context) {
        if (Log.enabled) {
            Log.debug(TAG, "onWebViewDestroyed:" + context);
        }
        // Destroy hooks get only a Stop, so the chain ends only when a middleware calls it.
        MiddlewareManager.getInstance().runUntilStop((middleware, stop) -> runWebViewDestroy(context, middleware, stop));
    }

    static Object runWebViewDestroy(WacWebViewContext context, IMiddleWare lifeCycleMiddleware, Stop stop) {
        if (lifeCycleMiddleware instanceof IOnWebViewDestroy) {
            if (Log.enabled) {
                Log.debug(TAG, String.format("run onWebViewDestroy in %s", lifeCycleMiddleware.getClass().getName()));
            }
            ((IOnWebViewDestroy) lifeCycleMiddleware).onWebViewDestroy(context, stop);
        }
        return null;
    }

    /**
     * Page-start handling lives on LifeCycleMiddleWareEx, not on a dedicated hook interface.
     */
    public static void dispatchPageStarted(WacWebViewContext context, String url) {
        if (!context.getWebView().isDestroyed()) {
            MiddlewareManager.getInstance().execute(context,
                    (middleware, webViewContext, stop, next) -> runPageStarted(url, middleware, webViewContext, stop, next));
        }
    }

    private static Object runPageStarted(String url, IMiddleWare lifeCycleMiddleware, WacWebViewContext context, Stop stop, Next next) {
        if (lifeCycleMiddleware instanceof LifeCycleMiddleWareEx) {
            ((LifeCycleMiddleWareEx) lifeCycleMiddleware).onPageStarted(context, url, stop, next);
        } else {
            next.next();
        }
        return null;
    }

    public static void dispatchProgressChanged(WacWebViewContext context, int newProgress) {
        if (!context.getWebView().isDestroyed()) {
            MiddlewareManager.getInstance().runUntilStop(
                    (middleware, stop) -> runProgressChanged(context, newProgress, middleware, stop));
        }
    }

    /**
     * The next callback given to onProgressChanged is a no-op, so calling it has no effect. The
     * chain here moves on through runUntilStop.
     */
    private static Object runProgressChanged(WacWebViewContext context, int newProgress, IMiddleWare lifeCycleMiddleware, Stop stop) {
        if (lifeCycleMiddleware instanceof LifeCycleMiddleWareEx) {
            ((LifeCycleMiddleWareEx) lifeCycleMiddleware).onProgressChanged(context, newProgress, stop, LifeCycleDispatcher::doNothing);
        }
        return null;
    }

    static void doNothing() {

    }

    /**
     * The JS dialog dispatchers do not check whether the web view is destroyed. A middleware
     * without the Ex interface contributes false.
     */
    public static boolean dispatchJsAlert(WacWebViewContext context, String url, String message, WacJsResult result) {
        return (boolean) MiddlewareManager.getInstance().runUntilStop(
                (middleware, stop) -> runJsAlert(context, url, message, result, middleware, stop));
    }

    static Boolean runJsAlert(WacWebViewContext context, String url, String message, WacJsResult result, IMiddleWare lifeCycleMiddleware, Stop stop) {
        return lifeCycleMiddleware instanceof LifeCycleMiddleWareEx ? ((LifeCycleMiddleWareEx) lifeCycleMiddleware)
                .onJsAlert(context, url, message, result, stop) : false;
    }

    public static boolean dispatchJsConfirm(WacWebViewContext context, String url, String message, WacJsResult result) {
        return (boolean) MiddlewareManager.getInstance().runUntilStop(
                (middleware, stop) -> runJsConfirm(context, url, message, result, middleware, stop));
    }

    static Boolean runJsConfirm(WacWebViewContext context, String url, String message, WacJsResult result, IMiddleWare lifeCycleMiddleware, Stop stop) {
        return lifeCycleMiddleware instanceof LifeCycleMiddleWareEx ? ((LifeCycleMiddleWareEx) lifeCycleMiddleware)
                .onJsConfirm(context, url, message, result, stop) : false;
    }

    public static boolean dispatchJsPrompt(WacWebViewContext context, String url, String message, String defaultValue, WacJsResult result) {
        return (boolean) MiddlewareManager.getInstance().runUntilStop(
                (middleware, stop) -> runJsPrompt(context, url, message, defaultValue, result, middleware, stop));
    }

    static Boolean runJsPrompt(WacWebViewContext context, String url, String message, String defaultValue, WacJsResult result, IMiddleWare lifeCycleMiddleware, Stop stop) {
        return lifeCycleMiddleware instanceof LifeCycleMiddleWareEx ? ((LifeCycleMiddleWareEx) lifeCycleMiddleware)
                .onJsPrompt(context, url, message, defaultValue, result, stop) : false;
    }

    /**
     * Title, activity result, SSL error and file chooser events are dispatched even after the web
     * view is destroyed.
     */
    public static void dispatchTitleReceived(WacWebViewContext context, String title) {
        MiddlewareManager.getInstance().execute(context,
                (middleware, webViewContext, stop, next) -> runTitleReceived(title, middleware, webViewContext, stop, next));
    }

    private static Object runTitleReceived(String title, IMiddleWare lifeCycleMiddleware, WacWebViewContext context, Stop stop, Next next) {
        if (lifeCycleMiddleware instanceof LifeCycleMiddleWareEx) {
            ((LifeCycleMiddleWareEx) lifeCycleMiddleware).onReceivedTitle(context, title, stop, next);
        } else {
            next.next();
        }
        return null;
    }

    public static void dispatchActivityResult(WacWebViewContext context, int requestCode, int resultCode, Intent data) {
        MiddlewareManager.getInstance().execute(context, (middleware, webViewContext, stop, next) -> runActivityResult(
                context, requestCode, resultCode, data, middleware, webViewContext, stop, next));
    }

    /**
     * The hook receives the dispatched context; chainContext from the chain is ignored.
     */
    static Object runActivityResult(WacWebViewContext context, int requestCode, int resultCode, Intent data, IMiddleWare lifeCycleMiddleware, WacWebViewContext chainContext, Stop stop, Next next) {
        if (lifeCycleMiddleware instanceof LifeCycleMiddleWareEx) {
            ((LifeCycleMiddleWareEx) lifeCycleMiddleware).onActivityResult(context, requestCode, resultCode, data, stop, next);
        } else {
            next.next();
        }
        return null;
    }

    /**
     * The Boolean produced by the chain is discarded, so this dispatcher returns nothing to its
     * caller.
     */
    public static void dispatchReceivedSslError(WacWebViewContext context, WacSslErrorHandler handler, SslError error) {
        MiddlewareManager.getInstance().runUntilStop(
                (middleware, stop) -> runReceivedSslError(context, handler, error, middleware, stop));
    }

    private static Boolean runReceivedSslError(WacWebViewContext context, WacSslErrorHandler handler, SslError error, IMiddleWare lifeCycleMiddleware, Stop stop) {
        return lifeCycleMiddleware instanceof LifeCycleMiddleWareEx ? ((LifeCycleMiddleWareEx) lifeCycleMiddleware)
                .onReceivedSslError(context, handler, error, stop) : false;
    }

    public static void dispatchFileChooser(WacWebViewContext context, ValueCallback<Uri> uploadMsgs) {
        MiddlewareManager.getInstance().execute(context,
                (middleware, webViewContext, stop, next) -> runFileChooser(context, uploadMsgs, middleware, webViewContext, stop, next));
    }

    /**
     * The raw ValueCallback is passed on unchanged; chainContext from the chain is ignored.
     */
    static Object runFileChooser(WacWebViewContext context, ValueCallback uploadMsgs, IMiddleWare lifeCycleMiddleware, WacWebViewContext chainContext, Stop stop, Next next) {
        if (lifeCycleMiddleware instanceof LifeCycleMiddleWareEx) {
            ((LifeCycleMiddleWareEx) lifeCycleMiddleware).onFileChooser(context, uploadMsgs, stop, next);
        } else {
            next.next();
        }
        return null;
    }
}
