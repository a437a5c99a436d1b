package com.soltabex.share.pay;

import android.content.Context;

/**
 * 保存宿主在 ShareController.init 时给出的还款信息提供者
 */
public class RePayController {

    private static Context sContext;

    private static IRePayInfo sPayInfoProvider;

    public static void init(Context context, IRePayInfo payInfoProvider) {
        sContext = context.getApplicationContext();
        sPayInfoProvider = payInfoProvider;
    }
}
