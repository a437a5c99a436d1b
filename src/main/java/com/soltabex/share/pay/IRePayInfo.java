package com.soltabex.share.pay;

import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.soltabex.share.pay.data.RePaymentAuthInfo;

/**
 * 宿主提供还款授权信息
 */
@Public
public interface IRePayInfo {

    RePaymentAuthInfo getAuthInfo();
}
