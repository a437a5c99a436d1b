/*
 * Base for the interactors: execute subscribes the given subscriber to the observable a subclass
 * builds and keeps the resulting subscription.
 */
package com.lanrovan.android.billimport.interactor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * 任务基类
 */
public abstract class UseCase<T> {

    private Subscription subscription = Subscriptions.empty();

    //执行对应的任务
    public void execute(Subscriber<T> UseCaseSubscriber) {
        // Ends the previous run first, so only the newest subscriber keeps receiving results.
        if (!this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        this.subscription = this.buildUseCaseObservable().subscribe(UseCaseSubscriber);
    }

    //构建任务方法
    protected abstract Observable<T> buildUseCaseObservable();

}
