/*
 * Base for use cases that turn parameters into an observable of view models delivered on the
 * Android main thread. execute runs the work on the io scheduler and delays errors until items
 * already queued for the main thread are delivered. It keeps every subscription in one
 * CompositeSubscription so that unsubscribeAll cancels them together.
 */
package com.finance.shelf.domain.interactor;

import com.lanrovan.android.financelib.ui.ViewModel;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class AbInteractor<T extends ViewModel, Params> {
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public void execute(Observer<T> interactorSubscriber, Params params) {
        Observable<T> observable = this.buildObservable(params);
        observable = observable.subscribeOn(Schedulers.io());
        observable = observable.observeOn(AndroidSchedulers.mainThread(),true);
        Subscription subscription = observable.subscribe(interactorSubscriber);
        subscriptions.add(subscription);
    }

    public void unsubscribeAll() {
        // A CompositeSubscription stays unsubscribed once this runs, so any later execute call has
        // its subscription cancelled as soon as it is added.
        subscriptions.unsubscribe();
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract Observable<T> buildObservable(Params params);
}
