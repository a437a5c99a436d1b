package com.soltabex.share.pay.data;

import com.lanrovan.android.SDKManager.compiler.annotation.Public;

import java.io.Serializable;

/**
 * 还款所需的授权信息，由宿主的 IRePayInfo 提供
 */
@Public
public class RePaymentAuthInfo implements Serializable {
}
