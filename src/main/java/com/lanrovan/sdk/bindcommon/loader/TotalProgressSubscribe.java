/*
 * Adds a subscriber to the loader's totalProgressSubscribers on its first request and removes it
 * on unsubscribe. Each step also subscribes to noticeImportLoop, so the loops follow demand. These
 * subscribers are the only ones that keep doProgressUpdate running past a single pass.
 */
package com.lanrovan.sdk.bindcommon.loader;

import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;

import java.util.List;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

class TotalProgressSubscribe implements Observable.OnSubscribe<List<BACNbkLoginActuator>> {
  BACBindLoader loader;

  @Override
  public void call(final Subscriber<? super List<BACNbkLoginActuator>> subscriber) {
    subscriber.setProducer(new Producer() {
      @Override
      public void request(long n) {
        if (!loader.totalProgressSubscribers.contains(subscriber)) {
          loader.totalProgressSubscribers.add(subscriber);
          loader.noticeImportLoop().subscribe(new BACSimpleSubscriber());
        }
      }
    });
    subscriber.add(Subscriptions.create(new Action0() {
      @Override
      public void call() {
        loader.totalProgressSubscribers.remove(subscriber);
        loader.noticeImportLoop().subscribe(new BACSimpleSubscriber());
      }
    }));
  }
}
