package com.lanrovan.android.sdkpay.middleware.weixin;

/**
 * WeChat Pay's answer, posted on the EventBus: its error code (0 is paid, -2 cancelled).
 */
public class WXPayEvent {

    public final int errCode;

    public WXPayEvent(int errCode) {
        this.errCode = errCode;
    }
}
