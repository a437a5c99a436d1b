/*
 * Map step that restarts login polling on a copy of the actuator; the polling starts only if
 * checkLoginLoop allows it.
 */
package com.lanrovan.sdk.bindcommon.loader;

import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;

import rx.functions.Func1;

class RestartPollingFunc implements Func1<Void, Void> {
  BACNbkLoginActuator actuator;
  BACBindLoader loader;

  @Override
  public Void call(Void aVoid) {
    loader.startLoginPolling(actuator.copy());
    return null;
  }
}
