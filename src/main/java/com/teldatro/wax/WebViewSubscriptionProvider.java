/*
 * Lazily created shared registry of RxJava subscriptions, keyed first by webview context and then
 * by that webview's current URL, so each URL of a context holds at most one subscription.
 * addSubscription files and replaces entries; unsubscribeAll cancels and forgets all of a
 * context's entries.
 */
package com.teldatro.wax;

import android.support.v4.util.ArrayMap;

import com.android.wacai.webview.WacWebViewContext;

import rx.Subscription;

public class WebViewSubscriptionProvider {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile WebViewSubscriptionProvider instance;

    private ArrayMap<WacWebViewContext, ArrayMap<String, Subscription>> subscriptions = new ArrayMap<>();

    private WebViewSubscriptionProvider() {}

    public static WebViewSubscriptionProvider getInstance() {
        if (instance == null) {
            synchronized (WebViewSubscriptionProvider.class) {
                if (instance == null) {
                    instance = new WebViewSubscriptionProvider();
                }
            }
        }
        return instance;
    }

    public void addSubscription(WacWebViewContext wacWebViewContext, Subscription subscription) {
        ArrayMap<String, Subscription> subscriptionMap = subscriptions.get(wacWebViewContext);
        if (subscriptionMap == null) {
            subscriptionMap = new ArrayMap<>();
        }
        // Adding twice for the same context and URL unsubscribes the first subscription before the
        // second replaces it.
        Subscription oldSubscription = subscriptionMap
                .get(wacWebViewContext.getWebView().getCurrentUrl());
        if (oldSubscription != null) {
            oldSubscription.unsubscribe();
        }
        subscriptionMap.put(wacWebViewContext.getWebView().getCurrentUrl(), subscription);
        // Needed when the inner map was just created; for an existing one it rewrites the same
        // entry.
        subscriptions.put(wacWebViewContext, subscriptionMap);
    }

    public void unsubscribeAll(WacWebViewContext wacWebViewContext) {
        // An unknown context does nothing. The context's entry is dropped from the map.
        ArrayMap<String, Subscription> subscriptionMap = subscriptions.remove(wacWebViewContext);
        if (subscriptionMap != null && !subscriptionMap.isEmpty()) {
            for (Subscription subscription : subscriptionMap.values()) {
                subscription.unsubscribe();
            }
        }
    }
}
