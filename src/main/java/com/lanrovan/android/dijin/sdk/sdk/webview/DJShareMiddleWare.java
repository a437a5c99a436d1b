/*
 * Checks URLs both when a load is intercepted and when a page finishes, and when an http(s) URL
 * has need_share=1 it sets up a navigation-bar option with a share menu button and a close button.
 * parseUrl is the shared gate for both entry points, and needShare builds the NavBarOption and
 * hands it on through the context. The share button reads the page title only when pressed, and
 * shares it with the URL it was built for and the content held by WebData.
 */
package com.lanrovan.android.dijin.sdk.sdk.webview;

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
import com.lanrovan.android.dijin.sdk.util.LogUtil;
import com.lanrovan.android.dijin.sdk.util.ShareUtil;

import rx.functions.Action1;

public class DJShareMiddleWare extends SimpleUrlLoadMiddleware implements IOnWebViewPageFinish {

    // 加载拦截
    @Override
    public boolean interceptUrl(WacWebViewContext context, String url) {
        return parseUrl(context, url);
    }

    private boolean parseUrl(WacWebViewContext context, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http") || url.startsWith("https")) {
                Uri uri = Uri.parse(url);
                String show = uri.getQueryParameter("need_share");
                // Only the value 1 after trimming counts: "1" or " 1 " turns sharing on, while
                // "true" or "2" does not.
                if (!TextUtils.isEmpty(show) && show.trim().equals("1")) {
                    needShare(context, true, url);
                }
            }
        }
        // Always returns false, so the URL still loads normally and setting up the share menu is
        // only a side effect.
        return false;
    }

    public void needShare(final WacWebViewContext context, boolean isShow, final String url) {
		//1.配置菜单
        NavBarOption.MenuBtn menuBtn = new NavBarOption.MenuBtn();
        menuBtn.e = new Action1<View>() {
            @Override
            public void call(View view) {
                LogUtil.d("shareView");
                // The title is read when the button is clicked, so it matches the page shown at
                // that moment rather than when the menu was built.
                final String title = context.b().getTitle();
                ShareUtil.share(context.c().g(), title, url, WebData.getInstance().getContent());
            }
        };
        menuBtn.c = "分享";
        NavBarOption navBarOption = new NavBarOption();

        //2.查看菜单列表是展示还是隐藏
        if (isShow) {
            navBarOption.q = new NavBarOption.MenuBtn[]{menuBtn};
        } else {
            // parseUrl only ever passes true, so this empty menu array is reached only by other
            // callers.
            navBarOption.q = new NavBarOption.MenuBtn[0];
        }
		
		//3.配置关闭按钮
        NavBarOption.ActionBtn closeBtn = new NavBarOption.ActionBtn();
        closeBtn.c = true;
        navBarOption.p = closeBtn;
		
		//4.配置菜单、设置
        context.c().a().a(context, navBarOption);
    }

    //页面加载完毕后的URL打点
    @Override
    public void onPageFinished(WacWebViewContext context, WebError webError, Stop stop, Next next) {
        String curUrl = context.b().getCurrentUrl();
        // When the current URL is null, only the original URL is passed to PointSDK. parseUrl then
        // gets null, and TextUtils.isEmpty makes it do nothing.
        if (curUrl == null) {
            String originalUrl = context.b().getOriginalUrl();
            PointSDK.a("Webview_onPageFinished_URL", originalUrl);
        }
        parseUrl(context, curUrl);
        next.a();
    }

}
