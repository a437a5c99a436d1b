/*
 * Base class for the home-page module views. It is a LinearLayout that inflates its subclass's
 * layout, then fetches a T from local cache or over the network and hands it back through the
 * ViewModule callbacks. The constructors inflate getResourceId() and call initViews() before any
 * subclass field initializer or constructor body runs; NeonLampView and ServiceGridView start
 * their cache load from there. Network loads go through the SDK's remote client: a response calls
 * showRemote, and an error calls showError with the error's message. Cache loads deliver to a
 * shared subscriber that calls showCache.
 */
package com.lanrovan.android.djcube.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.entity.JsonConverTable;
import com.lanrovan.android.djcube.entity.Style;
import com.lanrovan.android.djcube.remote.listener.RemoteClientListener;
import com.lanrovan.android.djcube.util.CacheUtil;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public abstract class ViewModuleImpl<T> extends LinearLayout implements ViewModule<T> {

    /**
     * 样式
     */
    protected Style style;
    private boolean shouldRetry;
    /**
     * One subscriber is shared by all three cache loads. A value goes to showCache, and a failure
     * calls showError(null), so the base class shows no toast for cache errors.
     */
    private Subscriber subscriber = new Subscriber<T>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            showError(null);
        }

        @Override
        public void onNext(T o) {
            showCache(o);
        }
    };

    public ViewModuleImpl(Context context) {
        super(context);
        initLayout();
    }

    public ViewModuleImpl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ViewModuleImpl(Context context,
                          @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * 布局id
     */
    public abstract int getResourceId();

    /**
     * 加载布局
     */
    private void initLayout() {
        // Inflates into this view and attaches the layout. initViews then runs while subclass
        // fields still hold their defaults; only this class's own fields, such as subscriber, are
        // already set.
        LayoutInflater.from(getContext()).inflate(getResourceId(), this, true);
        initViews();
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }

    /**
     * 初始化控件
     */
    public abstract void initViews();

    public void setShown(boolean shown) {
        // Uses GONE rather than INVISIBLE, so a hidden module takes no space.
        setVisibility(shown ? VISIBLE : GONE);
    }

    /**
     * Takes a raw Class; loadRemoteWithConverter is the typed form, with an optional converter.
     */
    public void loadRemote(String url, Class cls) {
        DJCubeSDKManager.getInstance()
                .getRemoteClient()
                .requestByClass(url, null, cls, new RemoteClientListener<T>() {
                    @Override
                    public void onResponse(T response) {
                        super.onResponse(response);
                        showRemote(response);
                    }

                    @Override
                    public void onErrorResponse(WacError wacError) {
                        super.onErrorResponse(wacError);
                        // Only the message is kept; with the base showError it becomes a toast.
                        showError(new Throwable(wacError.getMessage()));
                    }
                });
    }

    public void loadRemoteWithConverter(String url, JsonConverTable converter, Class<T> cls) {
        DJCubeSDKManager.getInstance()
                .getRemoteClient()
                .requestByClass(url, converter, cls, new RemoteClientListener<T>() {
                    @Override
                    public void onResponse(T response) {
                        super.onResponse(response);
                        showRemote(response);
                    }

                    @Override
                    public void onErrorResponse(WacError wacError) {
                        super.onErrorResponse(wacError);
                        showError(new Throwable(wacError.getMessage()));
                    }
                });
    }

    public void loadRemoteByType(String url, final Type type) {
        DJCubeSDKManager.getInstance().getRemoteClient().requestByType(url, null, type, new RemoteClientListener<T>() {
            @Override
            public void onResponse(T response) {
                super.onResponse(response);
                showRemote(response);
            }

            @Override
            public void onErrorResponse(WacError wacError) {
                super.onErrorResponse(wacError);
                showError(new Throwable(wacError.getMessage()));
            }
        });
    }

    public void loadCacheByType(final String url, final Type type) {
        // The cache read runs on the calling thread during subscribe. Only delivery is delayed by
        // 200 ms and then moved to the main thread, where showCache runs.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // The OnSubscribe is raw, so the subscriber arrives as Object and is cast back.
                this.emit((Subscriber) o);
            }

            public void emit(Subscriber<? super T> subscriber) {
                subscriber.onNext(CacheUtil.getCachedObjectByType(url, type));
                subscriber.onCompleted();
            }
        })
                .delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.subscriber);
    }

    public void loadCacheByClass(final String url, final Class<T> cls) {
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                this.emit((Subscriber) o);
            }

            public void emit(Subscriber<? super T> subscriber) {
                subscriber.onNext(CacheUtil.getCachedObject(url, cls));
                subscriber.onCompleted();
            }
        })
                .delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.subscriber);
    }


    /**
     * Works like loadCacheByClass, but reads with CacheUtil.loadObject, the counterpart of
     * saveCache's saveObject, under a key the caller chooses instead of a URL.
     */
    public void loadStoredByKey(final String key, final Class<T> cls) {
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                this.emit((Subscriber) o);
            }

            public void emit(Subscriber<? super T> subscriber) {
                subscriber.onNext(CacheUtil.loadObject(key, cls));
                subscriber.onCompleted();
            }
        })
                .delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.subscriber);
    }

    public void saveCache(String key, T data) {
        CacheUtil.saveObject(key, data);
    }

    /**
     * 数据加载
     */
    public abstract void loadCache();

    public void setShouldRetry(boolean shouldRetry) {
        this.shouldRetry = shouldRetry;
    }

    public void showError(Throwable t) {
        // A null throwable, as sent for cache failures, shows nothing.
        if (t != null) {
            new Toaster(getContext()).showToast(t.getMessage());
        }
    }
}
