/*
 * A middleware that records at WebView creation whether the opening URL is an inner page. On each
 * intercepted URL it then shows the navigation bar's close button if the URL is neither inner nor
 * on the close-button allow list. The flag lives in an instance field, so onWebViewCreate must run
 * before interceptUrl for the decision to use the right page.
 */
package com.lanrovan.android.providentfundandroidapp.middlewares;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.providentfundandroidapp.util.HostMatchUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.UriUtil;

/**
 * 导航栏关闭按钮 配置中间件
 **/

public class NavBarCloseMiddleWare extends SimpleUrlLoadMiddleware  implements IOnWebViewCreate {
    /**
     * Written only in onWebViewCreate and false until then, so a URL intercepted before creation
     * can still show the button.
     */
    private boolean isInnerUrl ;
    @Override
    public void onWebViewCreate(WacWebViewContext ctx, Stop stop, Next next) {
        //判断当前页面情况

        String url = ctx.getWebView().getOriginalUrl() ;

        isInnerUrl = UriUtil.isNavClose(url);
        next.next() ;
    }

    @Override
    public boolean interceptUrl(WacWebViewContext ctx , String url) {
        //不在白名单内则显示关闭按钮
        if(!isInnerUrl && !HostMatchUtil.matchesAnyHost(url,WebViewWhiteListManager.getCloseButtonWhiteList())) {
            setCloseButtonVisible(ctx, true);
        }
        // Always returns false, and the button is only ever made visible here, never hidden again.
        return false ;
    }

    private void setCloseButtonVisible(WacWebViewContext ctx , boolean visible ) {
        NavBarOption option = new NavBarOption() ;
        option.closeBtn = new NavBarOption.ActionBtn() ;
        option.closeBtn.visible = visible ;
        ctx.getHost().getNavBar().setOption(ctx , option) ;
    }

}
