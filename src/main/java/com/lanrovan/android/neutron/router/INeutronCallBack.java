package com.lanrovan.android.neutron.router;

/**
 * 统跳调用的结果回调
 */
public interface INeutronCallBack<T> {
    void onDone(T object);

    void onError(Error error);
}
