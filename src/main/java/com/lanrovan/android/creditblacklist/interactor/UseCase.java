package com.lanrovan.android.creditblacklist.interactor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

abstract public class UseCase<T> {

  private Subscription subscription = Subscriptions.a();

  public UseCase(){

  }

  public void execute(Subscriber<T> UseCaseSubscriber) {
    // Each call replaces the stored subscription reference.
    subscription = this.createObservable()
        .b(UseCaseSubscriber);
  }

  /**
   * Subclasses supply the stream, and it is requested again on every execute.
   */
  protected abstract Observable<T> createObservable();
}
