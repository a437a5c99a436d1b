/*
 * Base for use cases: a subclass supplies the stream in buildObservable, and callers run it with
 * execute, which subscribes the given subscriber.
 */
package com.lanrovan.android.sdkmanuallogin.interactor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * 用例父类
 */

public abstract class SmlUseCase<T> {

    /**
     * Holds the subscription from the latest execute call, which replaces any earlier one.
     */
    private Subscription subscription = Subscriptions.empty();

    /**
     * 事件
     */
    protected abstract Observable<T> buildObservable();

    /**
     * 执行订阅
     */
    public void execute(Subscriber<T> UseCaseSubscriber) {
        // No scheduler is applied here; threading comes only from the observable that
        // buildObservable returns.
        subscription = buildObservable()
                .subscribe(UseCaseSubscriber);
    }
}
