package com.android.wacai.webview;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;

/**
 * js 对话框的结果，交给处理该对话框的中间件
 */
public class WacJsResult {

    private final JsResult result;

    public WacJsResult(JsResult result) {
        this.result = result;
    }

    public void confirm() {
        result.confirm();
    }

    public void confirm(String value) {
        if (result instanceof JsPromptResult) {
            ((JsPromptResult) result).confirm(value);
        } else {
            result.confirm();
        }
    }

    public void cancel() {
        result.cancel();
    }
}
