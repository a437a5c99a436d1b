/*
 * Shows a share button in the nav bar for http pages whose URL carries need_share=1. The check
 * runs when a URL is intercepted and again when a page finishes loading, using the current URL in
 * the second case. Interception always returns false, so this middleware never blocks loading. The
 * button shares the page title, the URL and the content held in WebData.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.android.wacai.webview.middleware.Stop;
import com.jalvotra.point.PointSDK;
import com.lanrovan.dijin.base.util.ShareUtil;
import com.lanrovan.dijin.base.webview.WebData;

import rx.functions.Action1;

public class DJShareMiddleWare extends SimpleUrlLoadMiddleware implements IOnWebViewPageFinish {

    @Override
    public boolean interceptUrl(WacWebViewContext ctx, String url) {
        return parseUrl(ctx, url);
    }


    private boolean parseUrl(final WacWebViewContext ctx, String url) {
        // need_share must equal "1" after trimming. When it is absent or different, nothing is
        // applied to the nav bar.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
            String need_share = Uri.parse(url).getQueryParameter("need_share");
            if (!TextUtils.isEmpty(need_share) && need_share.trim().equals("1")) {
                needShare(ctx, true, url);
            }
        }
        return false;
    }


    /**
     * Builds the nav bar option: with needShare set, the menu holds one share button; otherwise
     * the menu is empty. The action button is made visible in both cases.
     */
    public void needShare(final WacWebViewContext ctx, boolean needShare, final String url) {
        NavBarOption.MenuBtn dotBtn = new NavBarOption.MenuBtn();
        dotBtn.onClick = new Action1<View>() {
            @Override
            public void call(View v) {
                // The title is read at click time rather than when the button is built, so it
                // reflects the page shown at that moment.
                String title = ctx.getWebView().getTitle();
                ShareUtil.shareViaController(ctx.getHost().getActivity(), title, url, WebData.getInstance().getContent());
            }
        };
        dotBtn.text = "分享";
        NavBarOption navBarOption = new NavBarOption();
        if (needShare) {
            navBarOption.menuBtns = new NavBarOption.MenuBtn[] {dotBtn};
        } else {
            navBarOption.menuBtns = new NavBarOption.MenuBtn[] {};
        }

        NavBarOption.ActionBtn actionBtn = new NavBarOption.ActionBtn();
        actionBtn.visible = true;
        navBarOption.actionBtn = actionBtn;

        ctx.getHost().getNavBar().applyOption(ctx, navBarOption);
    }

    @Override
    public void onPageFinished(WacWebViewContext wacWebViewContext, WebError webError, Stop stop,
        Next next) {
        String url = wacWebViewContext.getWebView().getCurrentUrl();
        // A null current URL is reported as a tracking event along with the original URL. parseUrl
        // then receives null, and its empty check skips sharing.
        if (url == null) {
            String original_url = wacWebViewContext.getWebView().getOriginalUrl();
            PointSDK.trackEventWithParam("Webview_onPageFinished_URL",
                original_url); // 上报url为null的情况
        }
        parseUrl(wacWebViewContext, url);
        next.next();
    }
}
