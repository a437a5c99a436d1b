package com.android.wacai.webview.helper;

import com.android.wacai.webview.NavBar;
import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;

/**
 * 改导航栏选项的帮助类
 */
public class NavBarHelper {

    private final NavBar navBar;
    private final WacWebViewContext context;

    public NavBarHelper(NavBar navBar, WacWebViewContext context) {
        this.navBar = navBar;
        this.context = context;
    }

    public void setStyle(NavBarOption.Style style) {
        NavBarOption option = navBar.getOption();
        option.style = style;
        navBar.init(context, option);
    }
}
