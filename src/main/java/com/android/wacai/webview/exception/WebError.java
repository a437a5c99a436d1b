package com.android.wacai.webview.exception;

/**
 * 页面加载失败的信息
 */
public class WebError {

    private final int errorCode;
    private final String description;
    private final String failingUrl;

    public WebError(int errorCode, String description, String failingUrl) {
        this.errorCode = errorCode;
        this.description = description;
        this.failingUrl = failingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }

    public String getFailingUrl() {
        return failingUrl;
    }
}
