/*
 * Performs a password login once the upstream step fires. It encrypts the password with the
 * net-type key, stores it in the prepared request, sends login, and lets handleLoginStatus turn
 * the response or any error into an updated copy of the actuator.
 */
package com.lanrovan.sdk.bindcommon.loader;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkLoginStatusResult;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;

import rx.Observable;
import rx.functions.Func1;

class PasswordLoginFunc implements Func1<Void, Observable<BACNbkLoginActuator>> {
  BACNbkLoginActuator actuator;
  BACNbkLoginRequest request;
  String password;

  @Override
  public Observable<BACNbkLoginActuator> call(Void aVoid) {
    return BACBindLoader.handleLoginStatus(actuator.copy(),
      BACBindLoader.encryptPassword(true, password)
        .flatMap(new Func1<String, Observable<BACNbkLoginStatusResult>>() {
          @Override
          public Observable<BACNbkLoginStatusResult> call(String s) {
            // nullToEmpty turns the null emitted for an empty password into an empty string before
            // the request is sent.
            request.password = StrUtils.nullToEmpty(s);

            if (Log.enabled) Log.d("BindAssetCommon", "month.encryptFinish  agr=" + actuator.toString());

            return BACSDK.getMsgPackRemoteClient().login(request);
          }
        }));
  }
}
