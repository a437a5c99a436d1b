/*
 * Registers a subscriber for updates to one actuator, keyed by actuatorId, in the loader's
 * actuatorIdSubscribers map. Registration happens when the subscriber first requests items, and
 * removal happens when it unsubscribes. Both ends call noticeImportLoop, so the import and
 * progress loops start or stop as listeners come and go.
 */
package com.lanrovan.sdk.bindcommon.loader;

import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

class ActuatorLoginSubscribe implements Observable.OnSubscribe<BACNbkLoginActuator> {
  UUID actuatorId;
  BACBindLoader loader;

  @Override
  public void call(final Subscriber<? super BACNbkLoginActuator> subscriber) {
    // request may run more than once for the same subscriber. The contains check keeps a single
    // entry per subscriber and skips a second wake-up of the loops.
    subscriber.setProducer(new Producer() {
      @Override
      public void request(long n) {
        List<Subscriber<? super BACNbkLoginActuator>> subscribers =
          loader.actuatorIdSubscribers.get(actuatorId);
        if (subscribers == null) {
          subscribers = new ArrayList<>();
          loader.actuatorIdSubscribers.put(actuatorId, subscribers);
        }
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
          loader.actuatorIdSubscribers.get(actuatorId);
        if (subscribers != null) {
          subscribers.remove(subscriber);
          // An emptied list is removed so that the map's size counts only live keys, which is what
          // hasProgressWork tests.
          if (subscribers.size() <= 0) {
            loader.actuatorIdSubscribers.remove(actuatorId);
          }
          loader.noticeImportLoop();
        }
      }
    }));
  }
}
