/*
 * Hands non-web schemes to other apps. Any URL whose scheme is not microfund, nt, http or https is
 * sent out as an ACTION_VIEW intent. If no activity can handle it, a short toast is shown instead.
 * On a URL load such a URL stops the chain; at creation an external original URL also finishes the
 * host activity.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.dijin.base.BaseSDKManager;

import java.util.List;

public class DJOpenExternalAppMiddleWare implements IOnWebViewCreate,IOnWebViewUrlLoad{

    /**
     * Asks the package manager for activities that match the intent with default-only matching.
     * Any match counts as installed.
     */
    private boolean isInstall(Intent intent, Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList =
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfoList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    private boolean handleExternalUrl(WacWebViewContext wacWebViewContext) {
        return handleExternalUrl(wacWebViewContext.getWebView().getOriginalUrl());
    }

    private boolean handleExternalUrl(String url) {
        // A URL without a scheme gives a null scheme, which matches none of the four names, so it
        // is treated as external too.
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("microfund".equalsIgnoreCase(scheme)|"nt".equalsIgnoreCase(scheme)|"http".equalsIgnoreCase(scheme) | "https".equalsIgnoreCase(scheme)) {
            return false;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the intent be started from the shared SDK context rather than from an
            // activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = BaseSDKManager.getInstance().getContext();
            if (isInstall(intent, context)) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "没有安装相关app", Toast.LENGTH_SHORT).show();
            }
            // Returns true in both cases, so the URL counts as handled even when nothing was
            // opened.
            return true;
        }
    }

    @Override
    public boolean onUrlLoad(WacWebViewContext wacWebViewContext, String url, Stop stop) {
        Log.v("ExternalAppMiddleWare", "onUrlLoad url : " + url);
        if (handleExternalUrl(url)) {
            // Stops the remaining middleware and reports the load as handled.
            stop.stop();
            return true;
        }
        return false;
    }

    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        Log.v("ExternalAppMiddleWare", "onWebViewCreate url : " + wacWebViewContext.getWebView().getOriginalUrl());
        if (handleExternalUrl(wacWebViewContext)) {
            stop.stop();
            // For an external original URL, the host activity is closed after the chain is
            // stopped.
            wacWebViewContext.getHost().getActivity().finish();
        } else {
            next.next();
        }
    }
}
