package com.android.wacai.webview;

import com.android.wacai.webview.helper.NavBarHelper;

public interface NavBar {
    /**
     * A do-nothing nav bar. It is one shared instance, so every user gets the same option object
     * and helper.
     */
    NavBar EMPTY = new NavBar() {
        NavBarOption option = new NavBarOption();
        private NavBarHelper helper;

        @Override
        public void init(WacWebViewContext context, NavBarOption option) {

        }

        @Override
        public NavBarHelper getHelper() {
            // The helper is created on first use and reused afterwards. It is built with a null
            // second argument.
            if (helper == null) {
                helper = new NavBarHelper(this, null);
            }
            return helper;
        }

        @Override
        public NavBarOption getOption() {
            return option;
        }

        @Override
        public void setWebViewContext(WacWebViewContext webViewContext) {

        }

        @Override
        public void setTitle(CharSequence title) {

        }

        @Override
        public void reset() {

        }
    };

    void init(WacWebViewContext context, NavBarOption option);

    NavBarHelper getHelper();

    NavBarOption getOption();

    void setWebViewContext(WacWebViewContext webViewContext);

    void setTitle(CharSequence title);

    void reset();

    default void setOption(WacWebViewContext context, NavBarOption option) {
        init(context, option);
    }

    default void applyOption(WacWebViewContext context, NavBarOption option) {
        init(context, option);
    }

    /**
     * 隐藏导航栏；EMPTY 没有可隐藏的
     */
    default void hide() {
    }
}
