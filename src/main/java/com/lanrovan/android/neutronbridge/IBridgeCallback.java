package com.lanrovan.android.neutronbridge;

/**
 * NeutronBridge 打开统跳后的回调
 */
public interface IBridgeCallback<T> {
    void onDone(T obj);

    void onError(Error error);
}
