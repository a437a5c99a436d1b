package com.lanrovan.lib.common.sdk;

/**
 * SDK 向宿主App回报错误与结果的更新器
 */
public interface HostInfoUpdater {
    /**
     * SDK 内部发生的异常
     *
     * @param throwable the error.
     */
    void onError(Throwable throwable);

    /**
     * SDK 需要宿主处理的结果，例如 token 失效(5005)
     *
     * @param code  result code.
     * @param toast message to show.
     */
    void onResult(int code, String toast);

    default void printException(Throwable throwable) {
        onError(throwable);
    }

    default void reportError(Throwable throwable) {
        onError(throwable);
    }

    default void onError(int code, String toast) {
        onResult(code, toast);
    }

    default void tokenFailed(int code, String toast) {
        onResult(code, toast);
    }

    default void onTokenFailed(int code, String toast) {
        onResult(code, toast);
    }
}
