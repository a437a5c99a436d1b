package com.android.wacai.webview;

import android.view.View;

import rx.functions.Action1;

/**
 * 导航栏的配置
 */
public class NavBarOption {

    public enum Style {
        DEFAULT, WHITE
    }

    public Style style = Style.DEFAULT;
    public boolean visibleAnim;
    public ActionBtn actionBtn;
    public ActionBtn closeBtn;
    public MenuBtn[] menuBtns;

    public static class ActionBtn {
        public boolean visible;
    }

    public static class MenuBtn {
        public String text;
        public Action1<View> onClick;
    }
}
