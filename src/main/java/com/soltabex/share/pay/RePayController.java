package com.soltabex.share.pay;

import android.content.Context;

import com.soltabex.share.pay.data.RePaymentAuthInfo;

/**
 * 保存宿主在 ShareController.init 时给出的还款信息提供者
 */
public class RePayController {

    private static IRePayInfo sPayInfoProvider;

    public static void init(Context context, IRePayInfo payInfoProvider) {
        sPayInfoProvider = payInfoProvider;
    }

    /**
     * 宿主给的还款授权信息；没有提供者时为 null
     */
    public static RePaymentAuthInfo getAuthInfo() {
        return sPayInfoProvider == null ? null : sPayInfoProvider.getAuthInfo();
    }
}
