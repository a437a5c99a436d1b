package com.lanrovan.wacwebview.jsbridge.bean;

/**
 * 页面发来的一条消息：调用 handlerName（带 callbackId 时等待回复），或是对原生消息 responseId 的回复
 */
public class CallbackBean {
    public final String data;
    public final String responseId;
    public final String responseData;
    public final String callbackId;
    public final String handlerName;

    public CallbackBean(String data, String responseId, String responseData, String callbackId, String handlerName) {
        this.data = data;
        this.responseId = responseId;
        this.responseData = responseData;
        this.callbackId = callbackId;
        this.handlerName = handlerName;
    }
}
