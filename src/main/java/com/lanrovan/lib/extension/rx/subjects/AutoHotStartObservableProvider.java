/*
 * Shares one replaying hot Observable built from a supplied source and builds a new one after that
 * stream ends. getObservable reuses the cached stream only while the active flag is set.
 * createObservable wraps the source in replay().autoConnect(2, ...) and at once subscribes a
 * CloseSupervisor, which counts as the first of the two subscribers. The first outside subscriber
 * then triggers the connection, whose callback sets the flag, and completion or error clears it
 * again.
 */
package com.lanrovan.lib.extension.rx.subjects;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 自动启动、停止的通用ObservableProvider
 */
public class AutoHotStartObservableProvider<T> {
    private final ObservableProvider<T> provider;
    /**
     * Set between connection and termination of the current stream; read under the instance lock
     * in getObservable but written from the supervisor callbacks, which run outside that lock.
     */
    private final AtomicBoolean active = new AtomicBoolean(false);
    private Observable<T> cachedObservable;

    public AutoHotStartObservableProvider(ObservableProvider<T> observableProvider) {
        this.provider = observableProvider;
    }

    public synchronized Observable<T> getObservable() {
        if (!active.get()) {
            cachedObservable = null;
        }
        if (cachedObservable == null) {
            active.set(false);
            cachedObservable = createObservable();
        }
        return cachedObservable;
    }

    protected Observable<T> createObservable() {
        final Observable<T> source = provider.provide()
                .replay()
                .autoConnect(2, new OpenSupervisor(this));
        source.subscribe(new CloseSupervisor(this));
        return source;
    }

    public interface ObservableProvider<T> {
        Observable<T> provide();
    }

    private static class OpenSupervisor implements Action1 {
        /**
         * Held weakly so the running stream does not keep the provider reachable; if the provider
         * has been collected, the callback does nothing.
         */
        public final WeakReference<AutoHotStartObservableProvider> loaderRef;

        OpenSupervisor(AutoHotStartObservableProvider loader) {
            this.loaderRef = new WeakReference<>(loader);
        }

        public void markActive(Subscription t) {
            final AutoHotStartObservableProvider loader = loaderRef.get();
            if (loader != null) {
                loader.active.set(true);
            }
        }

        @Override
        public void call(Object o) {
            markActive((Subscription) o);
        }
    }

    private static class CloseSupervisor<T> extends Subscriber<T> {
        public final WeakReference<AutoHotStartObservableProvider> loaderRef;

        CloseSupervisor(AutoHotStartObservableProvider loader) {
            this.loaderRef = new WeakReference<>(loader);
        }

        private void markInactive() {
            final AutoHotStartObservableProvider loader = loaderRef.get();
            if (loader != null) {
                loader.active.set(false);
            }
        }

        @Override
        public void onCompleted() {
            markInactive();
        }

        @Override
        public void onError(Throwable e) {
            markInactive();
        }

        @Override
        public void onNext(T t) {
        }
    }
}
