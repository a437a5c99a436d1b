package com.lanrovan.android.zenlatec.interactor;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Use cases are the entry points to the domain layer.
 */
public abstract class UseCase<T> {

    /**
     * Starts non-null, so it needs no null check before use.
     */
    private Subscription subscription = Subscriptions.empty();

}
