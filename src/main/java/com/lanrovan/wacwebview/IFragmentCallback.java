package com.lanrovan.wacwebview;

import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.vo.WebBtnData;

import java.util.List;

/**
 * WvWebViewFragment 通知所在 Activity
 */
public interface IFragmentCallback {

    /**
     * 页面定义了导航栏按钮，点击时经 bridge 把按钮的 action 发回页面
     */
    void onWebButtonsReady(List<WebBtnData> btnList, WebViewJavascriptBridge bridge);
}
