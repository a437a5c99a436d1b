/*
 * Appends the held entries to the loader's shared brief-entry list when subscribed, then emits one
 * null item and completes.
 */
package com.lanrovan.sdk.ebanklogin.loader;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class AddEntriesAction implements Observable.OnSubscribe<Void> {
    BAABindLoader loader;
    List entries;
    @Override
    public void call(Subscriber<? super Void> subscriber) {
        loader.entries.addAll(entries);
        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
