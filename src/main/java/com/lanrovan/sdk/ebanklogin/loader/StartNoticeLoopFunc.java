/*
 * Adapts the loader's notice-loop trigger into a flatMap step that ignores its input and returns
 * an empty observable.
 */
package com.lanrovan.sdk.ebanklogin.loader;

import rx.Observable;
import rx.functions.Func1;

class StartNoticeLoopFunc implements Func1<Void, Observable<Void>> {
    BAABindLoader loader;

    @Override
    public Observable<Void> call(Void aVoid) {
        return loader.startNoticeLoop();
    }
}
