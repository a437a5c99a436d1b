/*
 * Generic callback that receives either a typed result or an integer error code with a message.
 * The wrapper listeners call it.
 */
package com.lanrovan.android.socialsecurity.support.remote.handle;

/**
 * 网络请求结果回调
 */
public interface ResponseHandle<T> {

    public void onSuccess(T t);

    public void onError(int errCode, String errMsg);

}
