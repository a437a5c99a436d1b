/*
 * Presents style lists to a HomeListMvpView from two sources: a network fetch through RemoteClient
 * and a read of that request's cached response through CacheUtil. Network results and errors
 * arrive through remoteClientListener. Cached results pass through an Rx Observable and are
 * delivered on the main thread to the shared subscriber field. Every hand-off to the view checks
 * isViewAttached first, so results that arrive after the view detaches are dropped.
 */
package com.lanrovan.android.djcube.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.lanrovan.android.djcube.entity.Style;
import com.lanrovan.android.djcube.mvp.HomeListMvpView;
import com.lanrovan.android.djcube.remote.RemoteClient;
import com.lanrovan.android.djcube.remote.listener.RemoteClientListener;
import com.lanrovan.android.djcube.util.CacheUtil;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class HomeListPresenter extends MvpBasePresenter<HomeListMvpView> {

    private Context context;

    public HomeListPresenter(Context context) {
        this.context = context;
    }

    private RemoteClientListener remoteClientListener = new RemoteClientListener() {
        @Override
        public void onResponse(Object o) {
            // The anonymous listener is raw, so the payload arrives as Object and is cast here;
            // fetchAdList requests a List<Style> result type.
            onStylesLoaded((List<Style>) o);
        }

        @Override
        public void onErrorResponse(WacError wacError) {
            // The base handler's body is empty. The view sees the error only while attached, with
            // the message wrapped in a new Throwable.
            super.onErrorResponse(wacError);
            if (isViewAttached()) {
                getView().showError(new Throwable(wacError.getMessage()));
            }
        }

        public void onStylesLoaded(List<Style> styles) {
            super.onResponse(styles);

            if (isViewAttached()) {
                getView().showStyles(styles);
            }
        }

    };

    private RemoteClient remoteClient;

    /**
     * The client is created on the first loadStyles and reused after that.
     */
    private void ensureRemoteClient() {
        if (remoteClient == null) {
            remoteClient = new RemoteClient();
        }
    }

    public void loadStyles() {
        ensureRemoteClient();
        remoteClient.fetchAdList(remoteClientListener);
    }

    public void loadCachedStyles() {
        // There is no subscribeOn, so the cache read runs on the thread that calls
        // loadCachedStyles. Only delivery moves to the main thread, through observeOn.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                readCachedStyles((Subscriber<? super List<Style>>) o);
            }

            public void readCachedStyles(Subscriber<? super List<Style>> s) {
                Type type = new TypeToken<List<Style>>() {
                }.getType();
                // This is null when nothing is cached or the parse fails. The null is still
                // emitted, so showCachedStyles can receive null.
                List<Style> styles = CacheUtil.getCachedObjectByType(RemoteClient.AD_LIST_API, type);
                s.onNext(styles);
                s.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Each call builds a new wrapper that forwards only onNext to the shared
                        // subscriber field. The wrapper's completion and error signals are
                        // dropped.
                        subscriber.onNext(o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Receives the cached results of every loadCachedStyles call. Completion and errors are ignored.
     */
    private Subscriber subscriber = new Subscriber() {

        // A cached list that arrives after the view detaches is discarded.
        public void onCachedStylesLoaded(List<Style> styles) {
            if (isViewAttached()) {
                getView().showCachedStyles(styles);
            }
        }

        @Override
        public void onNext(Object o) {
            onCachedStylesLoaded((List<Style>) o);
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }
    };
}
