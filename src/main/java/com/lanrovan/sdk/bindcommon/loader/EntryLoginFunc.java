/*
 * Logs in with an existing entry once the upstream step fires. It encrypts the password with the
 * net-type key, stores the result in the prepared request, sends loginByEntry, and lets
 * handleLoginStatus turn the response into an updated copy of the actuator. Encryption errors
 * reach handleLoginStatus as well and are mapped there to a status.
 */
package com.lanrovan.sdk.bindcommon.loader;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginByEntryRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkLoginStatusResult;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;

import rx.Observable;
import rx.functions.Func1;

class EntryLoginFunc implements Func1<Void, Observable<BACNbkLoginActuator>> {
  BACNbkLoginActuator actuator;
  BACNbkLoginByEntryRequest request;
  String password;

  @Override
  public Observable<BACNbkLoginActuator> call(Void aVoid) {
    return BACBindLoader.handleLoginStatus(actuator.copy(),
      BACBindLoader.encryptPassword(true, password)
        .flatMap(new Func1<String, Observable<BACNbkLoginStatusResult>>() {
          @Override
          public Observable<BACNbkLoginStatusResult> call(String s) {
            // When the password was empty, the encrypted value is null and is stored as-is.
            request.password = s;

            if (Log.enabled) Log.d("BindAssetCommon", "month.encryptFinish  agr=" + actuator.toString());

            return BACSDK.getMsgPackRemoteClient().loginByEntry(request);
          }
        }));
  }
}
