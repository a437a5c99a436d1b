package com.finance.asset.domain.interactor;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the asset use cases: subclasses build the stream, which runs on the io scheduler and is
 * observed on the main thread.
 */
public abstract class AbInteractor<Params> {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @SuppressWarnings("unchecked")
    public void execute(Observer observer, Params params) {
        subscriptions.add(buildObservable(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(observer));
    }

    /** Stops the running loads; the interactor can run again afterwards. */
    public void unsubscribe() {
        subscriptions.clear();
    }

    protected abstract Observable<?> buildObservable(Params params);
}
