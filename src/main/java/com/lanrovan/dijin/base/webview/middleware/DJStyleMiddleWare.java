/*
 * At web view creation, applies a nav bar option whose only assigned field is the WHITE style,
 * then continues the middleware chain.
 */
package com.lanrovan.dijin.base.webview.middleware;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

public class DJStyleMiddleWare  implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        NavBarOption navBarOption = new NavBarOption();
        navBarOption.style = NavBarOption.Style.WHITE;

        wacWebViewContext.getHost().getNavBar().applyOption(wacWebViewContext,navBarOption);
        next.next();
    }
}
