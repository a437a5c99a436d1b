/*
 * Base class for use cases. A subclass only builds the observable, and execute subscribes to it
 * and keeps the returned Subscription so that unsubscribe can cancel it later.
 */
package com.lanrovan.android.sfpp.interactor;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * 定义了做RxJava的一些方法 的基类, 代表所有的用例
 */
public abstract class SFPPUseCase<T> {
    /**
     * Never assigned in this class; unsubscribe only clears it.
     */
    protected Observer<T> mObserver;
    /**
     * Starts empty so that calling unsubscribe before any execute does not hit null.
     */
    private Subscription subscription = Subscriptions.empty();//RxJava的管理类

    /**
     * 构建一个返回被观察者
     */
    protected abstract Observable<T> buildUseCaseObservable();

    /**
     * 执行用例
     *
     * @param UseCaseSubscriber 观察者
     */
    public void execute(Subscriber<T> UseCaseSubscriber) {
        // A new observable is built on every call. Calling execute again overwrites the stored
        // subscription, so unsubscribe only reaches the latest one.
        this.subscription = this.buildUseCaseObservable().subscribe(UseCaseSubscriber);
    }
    /**
     * 执行用例
     *
     * @param useCaseObserver 观察者
     */
    public void execute(Observer<T> useCaseObserver) {
        this.subscription = this.buildUseCaseObservable().subscribe(useCaseObserver);
    }

    /**
     * 取消订阅
     */
    public void unsubscribe() {
        // Checks the flag first so an already cancelled subscription is not cancelled twice.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (mObserver != null) {
            mObserver = null;
        }
    }
}
