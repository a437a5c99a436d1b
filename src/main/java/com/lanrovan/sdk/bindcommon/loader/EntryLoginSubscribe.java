/*
 * Registers a subscriber for updates about one entry id in the loader's entryIdSubscribers on its
 * first request, and removes it when it unsubscribes. Both steps call noticeImportLoop, so the
 * import and progress loops follow demand. A list that becomes empty is removed, which keeps the
 * sparse array's size equal to the number of watched entries.
 */
package com.lanrovan.sdk.bindcommon.loader;

import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

class EntryLoginSubscribe implements Observable.OnSubscribe<BACNbkLoginActuator> {
  long entryId;
  BACBindLoader loader;

  @Override
  public void call(final Subscriber<? super BACNbkLoginActuator> subscriber) {
    subscriber.setProducer(new Producer() {
      @Override
      public void request(long n) {
        List<Subscriber<? super BACNbkLoginActuator>> subscribers =
          loader.entryIdSubscribers.get(entryId);
        if (subscribers == null) {
          subscribers = new ArrayList<>();
          loader.entryIdSubscribers.put(entryId, subscribers);
        }
        // request may run more than once, and the contains check keeps one entry and one wake-up
        // per subscriber.
        if (!subscribers.contains(subscriber)) {
          subscribers.add(subscriber);
          loader.noticeImportLoop();
        }
      }
    });
    subscriber.add(Subscriptions.create(new Action0() {
      @Override
      public void call() {
        List<Subscriber<? super BACNbkLoginActuator>> subscribers =
          loader.entryIdSubscribers.get(entryId);
        if (subscribers != null) {
          subscribers.remove(subscriber);
          if (subscribers.size() <= 0) {
            loader.entryIdSubscribers.remove(entryId);
          }
          loader.noticeImportLoop();
        }
      }
    }));
  }
}
