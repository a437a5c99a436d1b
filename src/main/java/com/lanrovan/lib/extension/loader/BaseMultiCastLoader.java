package com.lanrovan.lib.extension.loader;

import rx.Observable;

/**
 * A loader whose load is shared: subscribers that come while a load runs get its result, and the
 * next subscriber after it ends starts a new one.
 */
public abstract class BaseMultiCastLoader<T> implements ILoader {
    private Observable<T> shared;

    protected abstract Observable<T> createObservable();

    public synchronized Observable<T> load() {
        if (shared == null) {
            shared = createObservable().share();
        }
        return shared;
    }
}
