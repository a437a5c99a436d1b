/*
 * Builds ImportData that resumes suspended imports. Each stored actuator in
 * SuspendedImportProgress is copied and set back to ImportProgress with the message "正在恢复...". The
 * copies act as both old and new actuators, so applyImportData swaps them in for the stored ones
 * by equals. With nothing suspended, it completes without emitting anything.
 */
package com.lanrovan.sdk.bindcommon.loader;

import com.lanrovan.sdk.bindcommon.vo.BACExecutorStatus;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.bindcommon.vo.BACNbkStatus;
import com.lanrovan.sdk.bindcommon.vo.BACNormalExecutorResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class RecoverImportOnSubscribe implements Observable.OnSubscribe<BACBindLoader.ImportData> {
  BACBindLoader loader;

  @Override
  public void call(final Subscriber<? super BACBindLoader.ImportData> subscriber) {
    List<BACNbkLoginActuator> recoverActuators = new ArrayList<>();
    for (BACNbkLoginActuator a : loader.actuators) {
      if (a.getLastExecutorStatus() == null) {
        continue;
      }
      if (a.getLastExecutorStatus().status == BACNbkStatus.SuspendedImportProgress) {
        BACNbkLoginActuator recover = a.copy();
        recover.setLastExecutorStatus(new BACExecutorStatus(BACNbkStatus.ImportProgress,
          new BACNormalExecutorResult("正在恢复...")));
        recoverActuators.add(recover);
      }
    }
    if (recoverActuators.size() > 0) {
      // entries stays null, so applyImportData leaves pendingEntries unchanged.
      BACBindLoader.ImportData importData = new BACBindLoader.ImportData();
      importData.oldActuators = recoverActuators;
      importData.newActuators = recoverActuators;
      subscriber.onNext(importData);
      subscriber.onCompleted();
    } else {
      subscriber.onCompleted();
    }
  }
}
