package com.lanrovan.lib.extension.rx.subjects;

import rx.Subscription;

public class SubscriberHelper {
    /** Unsubscribes when there is a live subscription; null is ignored. */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
