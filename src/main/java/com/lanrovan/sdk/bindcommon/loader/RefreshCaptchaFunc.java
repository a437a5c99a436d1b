/*
 * Sends the prepared refresh-captcha request once the upstream step fires, and maps the response
 * through handleLoginStatus onto a copy of the actuator, which then holds the new verification or
 * status.
 */
package com.lanrovan.sdk.bindcommon.loader;

import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginRefreshCaptchaRequest;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;

import rx.Observable;
import rx.functions.Func1;

class RefreshCaptchaFunc implements Func1<Void, Observable<BACNbkLoginActuator>> {
  BACNbkLoginActuator actuator;
  BACNbkLoginRefreshCaptchaRequest request;

  @Override
  public Observable<BACNbkLoginActuator> call(Void aVoid) {
    return BACBindLoader.handleLoginStatus(actuator.copy(),
      BACSDK.getMsgPackRemoteClient().refreshCaptcha(request));
  }
}
