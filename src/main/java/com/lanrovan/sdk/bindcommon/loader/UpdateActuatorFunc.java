/*
 * Publishes the actuator through updateActuator and, once that emits, starts login polling on a
 * copy, which runs only if checkLoginLoop allows it.
 */
package com.lanrovan.sdk.bindcommon.loader;

import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;

import rx.Observable;
import rx.functions.Func1;

class UpdateActuatorFunc implements Func1<BACNbkLoginActuator, Observable<Void>> {
  BACBindLoader loader;

  @Override
  public Observable<Void> call(final BACNbkLoginActuator actuator) {
    return loader.updateActuator(actuator)
      .map(new Func1<Void, Void>() {
        @Override
        public Void call(Void aVoid) {
          loader.startLoginPolling(actuator.copy());
          return null;
        }
      });
  }
}
