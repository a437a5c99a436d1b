/*
 * Base class for one Rx task: subclasses supply the Observable, and execute subscribes to it. At
 * most one subscription stays live, and unsubscribe ends it.
 */
package com.lanrovan.android.creditblacklist.interactor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

abstract public class UseCase<T> {

  /**
   * Starts as an empty subscription, so unsubscribe works before any execute without a null check.
   */
  private Subscription subscription = Subscriptions.empty();

  public UseCase(){

  }

  public void execute(Subscriber<T> UseCaseSubscriber) {
    // Each call ends the previous subscription and replaces the stored reference.
    this.unsubscribe();
    subscription = this.createObservable()
        .subscribe(UseCaseSubscriber);
  }

  public void unsubscribe() {
    if (!subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }

  protected abstract Observable<T> createObservable();
}
