package com.lanrovan.android.sdkemaillogin.activity.presenter;

import com.lanrovan.android.sdkemaillogin.activity.view.ErMvpView;

import java.lang.ref.WeakReference;

/**
 * MVP 的基类Presenter
 * 控制 MVP 中 view 与 presenter 的关系
 * V 继承自 ErMvpView 泛型
 */
public abstract class ErMvpBasePresenter<V extends ErMvpView> implements ErMvpPresenter<V> {
    // presenter 里面维持了一个持有 View 接口的弱引用 viewRef
    private WeakReference<V> viewRef;


    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }


    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        if (viewRef == null) {
            return null;
        }
        return viewRef.get();
    }

}
