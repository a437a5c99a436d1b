/*
 * flatMap step that calls noticeImportLoop to re-check import work, and returns its empty
 * Observable.
 */
package com.lanrovan.sdk.bindcommon.loader;

import rx.Observable;
import rx.functions.Func1;

class NoticeFunc implements Func1<Void, Observable<Void>> {
  BACBindLoader loader;

  @Override
  public Observable<Void> call(Void aVoid) {
    return loader.noticeImportLoop();
  }
}
