package com.android.wacai.webview.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.wacai.webview.NavBar;
import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.helper.NavBarHelper;
import com.android.wacai.webview.webview.Controller;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.wacwebview.R;

import rx.functions.Func0;

/**
 * 承载 WacWebView 的 Fragment；参数 from_url 为页面地址，nuetron_name_space 为打开它的路由
 */
public class WacWebViewFragment extends Fragment implements WebViewHost {

    public static final String ARG_URL = "from_url";
    public static final String ARG_NAME_SPACE = "nuetron_name_space";

    private WacWebView webView;
    private LinearLayout menuBar;
    private Controller controller;
    private final TitleNavBar navBar = new TitleNavBar();
    private Runnable backAction;
    private Func0<Boolean> backPressHandler;
    private ProgressDialog loadingDialog;
    private boolean closed;
    private boolean needRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        webView = new WacWebView(getActivity());
        // the nav bar's close and menu buttons, above the page
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        menuBar = new LinearLayout(getActivity());
        menuBar.setGravity(Gravity.END);
        menuBar.setVisibility(View.GONE);
        root.addView(menuBar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        controller = new Controller(webView);
        controller.attach(this, args.getString(ARG_NAME_SPACE), args.getString(ARG_URL));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh && webView.getCurrentUrl() != null) {
            needRefresh = false;
            controller.loadUrl(webView.getCurrentUrl(), null);
        }
        controller.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause(this);
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        controller.onDestroy(this);
        controller.release();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @return true 已处理返回键
     */
    public boolean handleBackPress() {
        if (backPressHandler != null && Boolean.TRUE.equals(backPressHandler.call())) {
            return true;
        }
        if (backAction != null) {
            backAction.run();
            return true;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WacWebView getWebView() {
        return webView;
    }

    @Override
    public NavBar getNavBar() {
        return navBar;
    }

    @Override
    public NavBar getPage() {
        return navBar;
    }

    @Override
    public void close() {
        closed = true;
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public boolean isClosed() {
        return closed || getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode, data);
        }
    }

    @Override
    public void setBackAction(Runnable action) {
        this.backAction = action;
    }

    @Override
    public void setBackPressHandler(Func0<Boolean> handler) {
        this.backPressHandler = handler;
    }

    @Override
    public void showLoading(String message) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * 标题显示在所在 Activity 的标题上，关闭按钮 (closeBtn) 与菜单按钮 (menuBtns) 显示在页面上方
     */
    private class TitleNavBar implements NavBar {
        private NavBarOption option = new NavBarOption();
        private WacWebViewContext context;
        private NavBarHelper helper;

        @Override
        public void init(WacWebViewContext context, NavBarOption option) {
            this.context = context;
            this.option = option;
            drawMenu();
        }

        private void drawMenu() {
            if (menuBar == null) {
                return;
            }
            menuBar.removeAllViews();
            if (option.closeBtn != null && option.closeBtn.visible) {
                addButton(menuBar.getContext().getText(R.string.wv_txtClose), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });
            }
            NavBarOption.MenuBtn[] buttons = option.menuBtns == null ? new NavBarOption.MenuBtn[0] : option.menuBtns;
            for (final NavBarOption.MenuBtn button : buttons) {
                addButton(button.text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button.onClick.call(v);
                    }
                });
            }
            menuBar.setVisibility(menuBar.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        }

        private void addButton(CharSequence text, View.OnClickListener onClick) {
            TextView view = new TextView(menuBar.getContext());
            view.setText(text);
            view.setPadding(24, 24, 24, 24);
            view.setOnClickListener(onClick);
            menuBar.addView(view);
        }

        @Override
        public NavBarHelper getHelper() {
            if (helper == null) {
                helper = new NavBarHelper(this, context);
            }
            return helper;
        }

        @Override
        public NavBarOption getOption() {
            return option;
        }

        @Override
        public void setWebViewContext(WacWebViewContext webViewContext) {
            this.context = webViewContext;
        }

        @Override
        public void setTitle(CharSequence title) {
            if (getActivity() != null) {
                getActivity().setTitle(title);
            }
        }

        @Override
        public void reset() {
            option = new NavBarOption();
            drawMenu();
        }

        @Override
        public void hide() {
            if (getActivity() != null && getActivity().getActionBar() != null) {
                getActivity().getActionBar().hide();
            }
        }
    }
}
