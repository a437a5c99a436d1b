package com.android.wacai.webview.error;

/**
 * 路由打开 H5 页面失败时交给回调的错误
 */
public class ErrorFactory {

    public enum Type {
        TARGET_IS_NULL("target is null"),
        TARGET_IS_INVALID("invalid target for webview"),
        CONTEXT_IS_NULL("bundle context is null,please set context");

        private final String message;

        Type(String message) {
            this.message = message;
        }
    }

    public static Error create(Type type) {
        return new Error(type.message);
    }
}
