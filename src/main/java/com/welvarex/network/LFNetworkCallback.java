package com.welvarex.network;

/**
 * Subclasses must handle success; overriding failed is optional, and by default it does nothing.
 */
public abstract class LFNetworkCallback {

    /**
     * callback: when the request is completely succeeded,
     * the response will be processed by this method.
     *
     * @param response response body in String
     */
    public abstract void completed(String response);

    /**
     * 请求失败回调
     * @param code
     * @param error  请求失败的信息提示
     */
    public void failed(int code,String error){

    }

}
