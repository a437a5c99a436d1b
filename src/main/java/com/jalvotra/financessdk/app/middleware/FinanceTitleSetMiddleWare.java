/*
 * After each page load, sets the nav bar title from a string resource chosen by substring matches
 * on the current URL: balance, balance product, or huoqibao balance product. Any other or null URL
 * leaves the title unchanged, and the chain always continues.
 */
package com.jalvotra.financessdk.app.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.jalvotra.financessdk.R;

/**
 * Desc：根据具体的url去设置title
 * Set the title with different url
 */
public class FinanceTitleSetMiddleWare implements IOnWebViewPageFinish {
    @Override
    public void onPageFinished(WacWebViewContext ctx, WebError webError, Stop stop, Next next) {
        String url = ctx.getWebView().getCurrentUrl();
        if (url != null) {
            // The tests run in order and the first matching substring wins, so a URL containing
            // more than one path gets the earliest title.
            if (url.contains("/m/wacpay/balance/balance.htm")) {
                ctx.getWebViewHost().getNavBar().setTitle(ctx.getWebViewHost().getActivity().getString(R.string.fin_sdk_balance));
            } else if (url.contains("/m/wacpay/sxb/index.htm")) {
                ctx.getWebViewHost().getNavBar().setTitle(ctx.getWebViewHost().getActivity().getString(R.string.fin_sdk_balance_product));
            } else if (url.contains("/m/wacpay/hqb/holding/index.htm")) {
                ctx.getWebViewHost().getNavBar().setTitle(ctx.getWebViewHost().getActivity().getString(R.string.fin_sdk_huoqibao_balance_product));
            }
        }
        next.next();
    }
}
