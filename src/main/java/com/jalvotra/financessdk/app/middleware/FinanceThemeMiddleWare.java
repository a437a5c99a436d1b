/*
 * On web view creation, parses the original URL and switches the nav bar to the white style when
 * FinanceLinkManager recognizes it as a finance link; other URLs keep the default style, and the
 * chain always continues.
 */
package com.jalvotra.financessdk.app.middleware;

import android.net.Uri;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.jalvotra.financessdk.manager.FinanceLinkManager;

/**
 * Function: use the white nav bar style when the app is handling finance link
 */
public class FinanceThemeMiddleWare implements IOnWebViewCreate {
    @Override
    public void onWebViewCreate(WacWebViewContext ctx, Stop stop, Next next) {
        Uri uri = Uri.parse(ctx.getWebView().getOriginalUrl());
        if (FinanceLinkManager.isFinanceLink(uri)) {
            ctx.getWebViewHost().getNavBar().getHelper().setStyle(NavBarOption.Style.WHITE);
        }
        next.next();
    }
}
