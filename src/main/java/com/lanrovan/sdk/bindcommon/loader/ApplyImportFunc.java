/*
 * Adapts the loader's applyImportData to a flatMap step. A null ImportData yields an empty
 * Observable and leaves all loader state untouched.
 */
package com.lanrovan.sdk.bindcommon.loader;

import rx.Observable;
import rx.functions.Func1;

class ApplyImportFunc implements Func1<BACBindLoader.ImportData, Observable<Void>> {
  BACBindLoader loader;

  @Override
  public Observable<Void> call(BACBindLoader.ImportData importData) {
    if (importData == null) {
      return Observable.empty();
    }
    return loader.applyImportData(importData);
  }
}
